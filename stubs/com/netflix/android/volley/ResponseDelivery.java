// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** Hands results and errors back to the requests' callers. */
public interface ResponseDelivery {
    void a(Request<?> request, Response<?> response);

    void a(Request<?> request, VolleyError error);
}
