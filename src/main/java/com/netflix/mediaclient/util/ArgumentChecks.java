package com.netflix.mediaclient.util;

/**
 * Argument checks (the class was missing from the tree; written from its callers in app.agent2).
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Returns value, or throws IllegalArgumentException with message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
