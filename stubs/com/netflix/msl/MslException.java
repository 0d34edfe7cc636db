// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl;

/** A failure of the MSL layer. */
public class MslException extends Exception {
    public MslException(String message) {
        super(message);
    }

    public MslException(String message, Throwable cause) {
        super(message, cause);
    }

    /** An error of the project's MSL layer: its code and the details. */
    public MslException(app.error.BaseErrorCode error, String details) {
        super(error + (details == null ? "" : ": " + details));
        this.error = error;
    }

    /** The MSL error, when the exception was made with one. */
    public app.error.BaseErrorCode error;
}
