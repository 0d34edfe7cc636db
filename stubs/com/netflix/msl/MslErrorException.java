// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
package com.netflix.msl;

/** An MSL error message from the server: {@link #a} is the error it carries. */
public class MslErrorException extends MslException {
    public final app.error.BaseErrorCode a;

    public MslErrorException(app.error.BaseErrorCode error, String details) {
        super(error, details);
        this.a = error;
    }
}
