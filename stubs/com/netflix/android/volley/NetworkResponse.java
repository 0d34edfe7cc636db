// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

/** An HTTP answer: {@link #a} status, {@link #b} body, {@link #c} headers. */
public class NetworkResponse {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;
    public final long d;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, long networkTimeMs) {
        this.a = statusCode;
        this.b = data == null ? new byte[0] : data;
        this.c = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.d = networkTimeMs;
    }

    public int getStatusCode() {
        return a;
    }

    public byte[] getData() {
        return b;
    }

    public Map<String, String> getHeaders() {
        return c;
    }
}
