/*
 * Receives the outcome of a provisioning HTTP request and moves the DRM session forward. A
 * non-null response is handed to MediaDrm and followed by provisionSession(true). A null response
 * either triggers one more provisioning request or fails, depending on allowRetry. A failed
 * request reports REQUEST_FAILED. Each failure is reported to loginState with a message built from
 * the URL cached at construction.
 */
package drm;

import android.media.DeniedByServerException;
import android.os.Build;

import com.netflix.mediaclient.Log;

import java.util.UUID;

import app.activity.ErrorCategory;
import app.activity.ErrorCodes;
import drm.request.ProvisionRequestData;

/**
 * Handles provisioning response
 */
class ProvisionCallback implements CompanionObjectHolder2 {
    static String logTag;
    static String responsePrefix;
    static String exceptionPrefix;
    static String failurePrefix;
    static String buildSeparator;
    static String noResponsePrefix;
    static String noResponseSuffix;
    static String deniedPrefix;

    public static void initStrings(boolean cleanup) {
        if (cleanup) {
            initStrings(false);
        }

        noResponseSuffix = LoginCompletionListener.lookup("");
        logTag = LoginCompletionListener.lookup("");
        buildSeparator = LoginCompletionListener.lookup("");
        failurePrefix = LoginCompletionListener.lookup("");
        deniedPrefix = LoginCompletionListener.lookup("");
        exceptionPrefix = LoginCompletionListener.lookup("");
        noResponsePrefix = LoginCompletionListener.lookup("");
        responsePrefix = LoginCompletionListener.lookup("");
    }

    static {
        initStrings(false);
    }

    final DrmSession session;
    final ProvisionRequestData request;
    /**
     * This is true when provisionSession starts the first round, and false for the extra request
     * made after an empty response.
     */
    final boolean allowRetry;
    /**
     * Cached once so that every error message below can name the endpoint.
     */
    final String url;

    public ProvisionCallback(DrmSession session, ProvisionRequestData request, boolean allowRetry) {
        this.session = session;
        this.request = request;
        this.allowRetry = allowRetry;
        this.url = request.getUrl();
    }

    @Override
    public void onResponse(byte[] response) {
        if (response != null) {
            // The response bytes are decoded into a string only for this log call, and only when
            // Log.b is set.
            if (Log.b) {
                UUID widevineUuid = DrmSession.widevineUuid;
                Log.a(ProvisionCallback.logTag, ProvisionCallback.responsePrefix + new String(response));
            }
            try {
                // The response is installed first. The device is then probed again with mightRetry
                // true, so if it is still unprovisioned the attempt fails instead of provisioning
                // again.
                session.drm.mediaDrm.provideProvisionResponse(response);
                session.provisionSession(true);
            } catch (DeniedByServerException e) {
                ErrorCategory category = ErrorCodes.DENIED_BY_SERVER;
                // The message is the denied prefix, the URL, the separator and then Build.DISPLAY.
                String errorMessage = ProvisionCallback.deniedPrefix + url + ProvisionCallback.buildSeparator + Build.DISPLAY;
                session.loginState.report(category.statusCode, new RequestHandler(errorMessage, e));
                session.sessionState.handleError(category);
            } catch (Throwable t) {
                ErrorCategory category = ErrorCodes.PROVISION_ERROR;
                String errorMessage = ProvisionCallback.exceptionPrefix + url + ProvisionCallback.buildSeparator + Build.DISPLAY;
                session.loginState.report(category.statusCode, new RequestHandler(errorMessage, t));
                // Only this path checks sessionState for null before notifying it.
                if (session.sessionState != null) {
                    session.sessionState.handleError(category);
                }
            }
        } else {
            ErrorCategory category = ErrorCodes.EMPTY_RESPONSE;
            // A null response with allowRetry set makes one more request with allowRetry false, so
            // a second null response ends in handleError.
            if (allowRetry) {
                // Retry
                String errorMessage = ProvisionCallback.noResponsePrefix + url + ProvisionCallback.noResponseSuffix;
                session.loginState.report(category.statusCode, new RequestHandler(errorMessage));
                session.requestProvisioning(false);
            } else {
                // Fail
                String errorMessage = ProvisionCallback.noResponsePrefix + url;
                session.loginState.report(category.statusCode, new RequestHandler(errorMessage));
                session.sessionState.handleError(category);
            }
        }
    }

    @Override
    public void onRequestFailed() {
        // A transport failure gets no retry: it reports REQUEST_FAILED and notifies sessionState.
        ErrorCategory category = ErrorCodes.REQUEST_FAILED;
        String errorMessage = ProvisionCallback.failurePrefix + url;
        session.loginState.report(category.statusCode, new RequestHandler(errorMessage));
        session.sessionState.handleError(category);
    }
}
