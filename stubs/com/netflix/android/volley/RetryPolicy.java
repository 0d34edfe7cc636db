// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** How long a request waits and how often it is retried. */
public interface RetryPolicy {
    /** The current timeout in ms. */
    int a();

    /** The number of retries made so far. */
    int b();

    /** Prepares the next attempt, or rethrows the error when no attempt is left. */
    void a(VolleyError error) throws VolleyError;
}
