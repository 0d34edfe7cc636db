// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** Retries once, growing the timeout by the backoff multiplier. */
public class DefaultRetryPolicy implements RetryPolicy {
    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, float backoffMultiplier) {
        this(initialTimeoutMs, 1, backoffMultiplier);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int a() {
        return currentTimeoutMs;
    }

    @Override
    public int b() {
        return currentRetryCount;
    }

    @Override
    public void a(VolleyError error) throws VolleyError {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        if (currentRetryCount > maxNumRetries) {
            throw error;
        }
    }
}
