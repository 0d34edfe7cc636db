// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl;

/** A failure of the MSL layer. */
public class MslEncodingException extends MslException {
    public MslEncodingException(String message) {
        super(message);
    }

    public MslEncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
