package app.activity;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

/**
 * Base of the agent statuses (the class was missing from the tree; written from its subclasses
 * DetailedStatusError and StatusCodeError2 and from their callers): a status code, the cause of a
 * failure when there is one, and the message and retry flag that each subclass gives.
 */
public abstract class ErrorCategory implements Status {
    public StatusCode status;
    public Throwable cause;

    @Override
    public StatusCode getStatusCode() {
        return status;
    }

    public StatusCode getCode() {
        return status;
    }

    @Override
    public abstract String getMessage();

    @Override
    public abstract boolean isRetryable();

    public boolean hasMessage() {
        String message = getMessage();
        return message != null && !message.isEmpty();
    }

    /** The status as MSLVolleyRequest logs it: its code's name. */
    public String getDescription() {
        return status == null ? null : status.name();
    }
}
