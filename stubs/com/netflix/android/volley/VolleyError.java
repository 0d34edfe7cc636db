// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** A failed request; {@link #a} is the server's answer when there was one. */
public class VolleyError extends Exception {
    public final NetworkResponse a;

    public VolleyError() {
        this.a = null;
    }

    public VolleyError(String message) {
        super(message);
        this.a = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.a = null;
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        this.a = null;
    }

    public VolleyError(NetworkResponse response) {
        super(response == null ? null : "HTTP " + response.a);
        this.a = response;
    }
}
