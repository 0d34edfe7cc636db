// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** No connection could be made to the server. */
public class NoConnectionError extends VolleyError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
