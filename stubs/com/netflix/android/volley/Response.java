// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** The parsed result of a request, or its error. */
public class Response<T> {
    public final T a;
    public final Cache.Entry b;
    public final VolleyError c;

    public Response(T result, Cache.Entry cacheEntry) {
        this.a = result;
        this.b = cacheEntry;
        this.c = null;
    }

    public Response(VolleyError error) {
        this.a = null;
        this.b = null;
        this.c = error;
    }

    /** Whether the request succeeded. */
    public boolean a() {
        return c == null;
    }
}
