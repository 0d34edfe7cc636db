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
}
