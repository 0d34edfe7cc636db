// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** Carries a request to the server and returns its answer. */
public interface Network {
    NetworkResponse a(Request<?> request) throws VolleyError;
}
