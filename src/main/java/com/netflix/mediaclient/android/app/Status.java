package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The result an agent reports (the interface was missing from the tree; written from its callers). Callers
 * read it under two sets of names: getStatusCode/isSucceeded/shouldDisplayMessage/getMessage and the
 * older JSONException/NoConnectionError/NetworkError/ParseError.
 */
public interface Status {
    StatusCode getStatusCode();

    String getMessage();

    default boolean isSucceeded() {
        StatusCode statusCode = getStatusCode();
        return statusCode != null && statusCode.isSucceeded();
    }

    default boolean isSuccess() {
        return isSucceeded();
    }

    default boolean isError() {
        return !isSucceeded();
    }

    default boolean shouldDisplayMessage() {
        return false;
    }

    default boolean isRetryable() {
        return false;
    }

    default StatusCode JSONException() {
        return getStatusCode();
    }

    default boolean NoConnectionError() {
        return isSucceeded();
    }

    default boolean NetworkError() {
        return shouldDisplayMessage();
    }

    default String ParseError() {
        return getMessage();
    }

    /** Whether this status is a failure (the error screen's name). */
    default boolean AuthFailureError() {
        return isError();
    }

    /** Whether this status is a failure to reach the network (NETWORK_ERROR through NET_UNKNOWN_HOST_EXCEPTION). */
    default boolean isNetworkError() {
        StatusCode statusCode = getStatusCode();
        return statusCode != null && statusCode.getValue() <= StatusCode.NETWORK_ERROR.getValue()
                && statusCode.getValue() >= StatusCode.NET_UNKNOWN_HOST_EXCEPTION.getValue();
    }

    /** The message, as the error screen reads it. */
    default String getStatusMessage() {
        return getMessage();
    }
}
