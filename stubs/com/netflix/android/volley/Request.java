// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A request: {@link #c} is the HTTP method (0 GET, 1 POST), {@link #l} its retry policy. Subclasses give the URL
 * ({@link #p()}), headers ({@link #f()}), form parameters ({@link #h()}), parse the answer ({@link #a(NetworkResponse)})
 * and take the result ({@link #a(Object)}) or the error ({@link #a(VolleyError)}).
 */
public abstract class Request<T> implements Comparable<Request<?>> {
    public static final int GET = 0;
    public static final int POST = 1;

    public final int c;
    public RetryPolicy l;
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private Integer sequence;
    private RequestQueue queue;

    public Request(int method) {
        this.c = method;
        this.l = new DefaultRetryPolicy(2500, 1.0f);
    }

    /** Keeps this request out of the cache; every attempt goes to the network. */
    public Request<?> t() {
        shouldCache = false;
        return this;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /** The redirect target, resolved against the URL the request was sent to. */
    public static String a(String currentUrl, String redirectUrl) {
        if (currentUrl == null || redirectUrl == null) {
            return redirectUrl;
        }
        return URI.create(currentUrl).resolve(redirectUrl).toString();
    }

    /** Told of a redirect to this URL. */
    public void a(String redirectUrl) {
    }

    /** Lets a subclass replace a network error with a more specific one. */
    public VolleyError b(VolleyError volleyError) {
        return volleyError;
    }

    /** The request headers. */
    public Map<String, String> f() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** The form parameters of a POST, or null. */
    public Map<String, String> h() throws AuthFailureError {
        return null;
    }

    /** The content type of the body. */
    public String d() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The body: the form parameters, URL-encoded; null when there are none. */
    public byte[] e() throws AuthFailureError {
        Map<String, String> params = h();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                encoded.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            return encoded.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** The tag for traffic statistics. */
    public int o() {
        return 0;
    }

    /** The URL the request goes to. */
    public abstract String p();

    /** The cache key. */
    public String q() {
        return c + ":" + p();
    }

    /** Parses the server's answer; on the network thread. */
    public abstract Response<T> a(NetworkResponse response);

    /** Parses the server's answer, under volley's name for it. */
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(response);
    }

    /** How soon the queue sends the request. */
    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /** The tag the request can be cancelled by. */
    public Object getTag() {
        return null;
    }

    /** Takes the parsed result; on the delivery thread. */
    public abstract void a(T response);

    /** Takes the error; on the delivery thread. */
    public void a(VolleyError error) {
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    void setSequence(int sequence) {
        this.sequence = sequence;
    }

    void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    @SuppressWarnings("unchecked")
    void deliver(Response<?> response) {
        try {
            if (canceled) {
                return;
            }
            if (response.a()) {
                a((T) response.a);
            } else {
                a(response.c);
            }
        } finally {
            if (queue != null) {
                queue.finish(this);
            }
        }
    }

    @Override
    public int compareTo(Request<?> other) {
        int mine = sequence == null ? 0 : sequence;
        int theirs = other.sequence == null ? 0 : other.sequence;
        return mine - theirs;
    }
}
