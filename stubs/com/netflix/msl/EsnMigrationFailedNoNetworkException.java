// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
package com.netflix.msl;

/** The device identity could not be migrated because there was no network. */
public class EsnMigrationFailedNoNetworkException extends MslException {
    public EsnMigrationFailedNoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
