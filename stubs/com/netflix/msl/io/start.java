// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.io;

import java.util.Collections;
import java.util.Map;

/** The header of an MSL answer: the HTTP status and headers it came with. */
public class start {
    private final int status;
    private final Map<String, String> headers;

    public start(int status, Map<String, String> headers) {
        this.status = status;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
