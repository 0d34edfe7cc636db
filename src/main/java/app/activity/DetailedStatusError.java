/*
 * Error category carrying a required status code plus a message and retry flag that callers set
 * directly and that getMessage and isRetryable return as they are.
 */
package app.activity;

import com.netflix.mediaclient.StatusCode;

public final class DetailedStatusError extends ErrorCategory {
    /**
     * Text of the IllegalArgumentException thrown for a null status; set with toStringPrefix by
     * initStrings during class loading.
     */
    static String nullStatusMessage;
    public String message;
    /**
     * False until a caller sets it.
     */
    public boolean retryable;

    static String toStringPrefix;

    public DetailedStatusError(final StatusCode status) {
        // A null status is rejected before the inherited status field is assigned.
        if (status == null) {
            throw new IllegalArgumentException(DetailedStatusError.nullStatusMessage);
        }
        this.status = status;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public String toString() {
        // The prefix followed by the status's string form.
        return new StringBuilder(DetailedStatusError.toStringPrefix).append(this.status).toString();
    }

    public static void initStrings(boolean isFromResume) {
        if (isFromResume) {
            DetailedStatusError.initStrings(false);
        }
        DetailedStatusError.toStringPrefix = StatusCodeError2.xorDecode("");
        DetailedStatusError.nullStatusMessage = StatusCodeError2.xorDecode("");
    }

    static {
        DetailedStatusError.initStrings(false);
    }
}
