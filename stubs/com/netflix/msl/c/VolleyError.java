// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.c;

import java.util.HashMap;
import java.util.Map;

/** Builds the service tokens of a message: name to value. */
public class VolleyError {
    private final Map<String, byte[]> tokens = new HashMap<String, byte[]>();

    public void addServiceToken(String name, byte[] data) {
        tokens.put(name, data);
    }

    public Map<String, byte[]> getServiceTokens() {
        return tokens;
    }
}
