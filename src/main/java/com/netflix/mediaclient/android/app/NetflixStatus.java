package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * A status with a code, an optional message and whether the message is to be shown (the class was missing
 * from the tree; written from its callers, which set the message and the flag under two names each).
 */
public class NetflixStatus implements Status {
    private final StatusCode statusCode;
    private String message;
    private boolean displayMessage;

    public NetflixStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean shouldDisplayMessage() {
        return displayMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDisplayMessage(boolean displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void NetworkError(String message) {
        setMessage(message);
    }

    public void networkError(String message) {
        setMessage(message);
    }

    public void NoConnectionError(boolean displayMessage) {
        setDisplayMessage(displayMessage);
    }

    public void noConnectionError(boolean displayMessage) {
        setDisplayMessage(displayMessage);
    }

    @Override
    public String toString() {
        return "NetflixStatus{statusCode=" + statusCode + ", message=" + message + ", displayMessage=" + displayMessage + "}";
    }
}
