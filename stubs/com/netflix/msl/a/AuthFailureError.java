// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.a;

/** A request for session keys sent with a message; the key exchange scheme it asks for. */
public class AuthFailureError {
    private final String scheme;

    public AuthFailureError(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
