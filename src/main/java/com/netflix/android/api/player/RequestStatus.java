/*
 * Outcome of a whole identity lookup request, as opposed to each id's own status.
 */
package com.netflix.android.api.player;

public enum RequestStatus {
    OK,
    ERROR_UNKNOWN,
    ERROR_LIMIT_EXCEEDED,
    ERROR_NETWORK,
    ERROR_PLATFORM_NOT_INITIALIZED
}
