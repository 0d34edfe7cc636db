/*
 * Probes a MediaDrm session to learn whether the device is provisioned, and starts provisioning
 * when it is not. provisionSession opens a session, asks for a key request and closes the session
 * again. A NotProvisionedException sends it to requestProvisioning, which pairs a ProvisionRequest
 * with a ProvisionCallback that installs the server response and calls provisionSession(true). A
 * second NotProvisionedException after that response is reported as a failure instead of starting
 * another request. Outcomes go to sessionState as onSuccess or handleError, and errors are also
 * reported to loginState.
 */
package drm;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.DrmUuids;

import java.util.HashMap;
import java.util.UUID;

import app.activity.ActivityLifecycleTracker;
import app.activity.ErrorCategory;
import app.activity.ErrorCodes;
import app.config.ConfigListener;
import app.config.DrmEsnProvider;
import drm.media.KeyRequestWrapper;
import drm.media.MediaDrmWrapper;
import drm.request.DrmRequestType;
import drm.request.ProvisionRequestData;

/**
 * Describes current DRM session - its provisioning state, etc
 */
public abstract class DrmSession extends BaseLoginFlow {
    /**
     * ProvisionCallback reads this UUID only in its debug-logging branch.
     */
    public static final UUID widevineUuid = DrmUuids.WIDEVINE;

    /**
     * Starts provisioning if necessary
     */
    public final void provisionSession(boolean mightRetry) {
        // Both ids start null so that the catch blocks can pass them to closeSession, which
        // ignores null when openSession threw before assigning them.
        byte[] nativeSessionId = null;
        byte[] sessionId = null;
        try {
            MediaDrmWrapper mediaDrm = drm;
            DrmRequestType requestType = DrmRequestType.DEFAULT;
            // Open DRM session
            sessionId = mediaDrm.mediaDrm.openSession();
            // Get request to get key
            MediaDrmWrapper mediaDrm2 = drm;
            byte[] initData = EventSink.initData;
            String mimeType = LoginCompletionListener.lookup("");
            HashMap<String, String> optionalParameters = new HashMap<String, String>();
            // Key type 2 is MediaDrm.KEY_TYPE_OFFLINE. The key request only serves as a probe: a
            // NotProvisionedException thrown here is what marks the device as unprovisioned.
            MediaDrm.KeyRequest drmKeyRequest = mediaDrm2.mediaDrm.getKeyRequest(sessionId, initData, mimeType, 2, optionalParameters);

            KeyRequestWrapper keyRequest = new KeyRequestWrapper(drmKeyRequest);
            // On success the probe session is closed directly, and control continues to
            // sessionState.onSuccess after the try statement.
            drm.closeSession(sessionId);
        } catch (NotProvisionedException exception) {
            // Device is not provisioned yet
            closeSession(sessionId);
            ErrorCategory category;
            // First attempt: start provisioning and return. The outcome arrives later through
            // ProvisionCallback, so sessionState is not told anything here.
            if (!mightRetry) {
                Log.b(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""), exception);
                try {
                    requestProvisioning(true);
                    return;
                } catch (Throwable t) {
                    Log.b(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""), t);
                    // Provisioning could not even be started, so report PROVISION_ERROR and fall
                    // through to handleError below.
                    category = ErrorCodes.PROVISION_ERROR;
                    loginState.report(category.statusCode, exception);
                }
            } else {
                // This call already follows a provisioning response, so it gives up rather than
                // requesting provisioning again.
                category = ErrorCodes.PROVISION_FAILED;
                loginState.report(category.statusCode, exception);
                Log.b(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""), exception);
            }
            // Every branch that reaches this line has set category before it.
            sessionState.handleError(category);
            return;
        } catch (Throwable t) {
            // Other errors: try to restore if the error is recoverable
            closeSession(sessionId);
            // Non-recoverable errors end with PROVISION_FAILED and are not reported to loginState.
            if (!isRecoverable(t)) {
                Log.b(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""), t);
                sessionState.handleError(ErrorCodes.PROVISION_FAILED);
                return;
            }
            try // Try restore
            {
                // A recoverable error gets one restore attempt on a fresh session with the same
                // init data. If the restore succeeds, the flow falls through to onSuccess.
                MediaDrmWrapper mediaDrm2 = drm;
                DrmRequestType requestType = DrmRequestType.DEFAULT;
                // Open DRM session
                nativeSessionId = mediaDrm2.mediaDrm.openSession();
                drm.restoreSession(nativeSessionId, EventSink.initData, new HashMap<String, String>());
                drm.closeSession(nativeSessionId);
            } catch (Throwable restoreError) {
                // nativeSessionId is still null if openSession itself threw, and closeSession
                // accepts that. The original error t is logged, not restoreError.
                closeSession(nativeSessionId);
                Log.b(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""), t);
                sessionState.handleError(ErrorCodes.PROVISION_FAILED);
                return;
            }
            Log.a(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""));
        }
        Log.a(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""));
        sessionState.onSuccess();
    }

    /**
     * Any close error is logged and swallowed, so cleanup inside a catch block cannot replace the
     * failure being handled. A null id is a no-op.
     */
    public final void closeSession(byte[] sessionId) {
        if (sessionId == null) {
            return;
        }
        try {
            drm.closeSession(sessionId);
        } catch (Throwable error) {
            Log.b(LoginCompletionListener.lookup(""), LoginCompletionListener.lookup(""), error);
        }
    }

    /**
     * Requests DRM provisioning
     */
    public final void requestProvisioning(boolean mightRetry) {
        ProvisionRequestData request;
        // When the first getProvisionRequest fails with a recoverable error, it is called once
        // more. An error from that second call propagates to the caller.
        try {
            request = drm.getProvisionRequest();
        } catch (Throwable th) {
            if (isRecoverable(th)) {
                request = drm.getProvisionRequest();
            } else {
                throw th;
            }
        }
        ProvisionCallback callback = new ProvisionCallback(this, request, mightRetry);
        // The callback, not this method, continues the flow once the exchange finishes, and it
        // carries mightRetry forward as allowRetry.
        new ProvisionRequest(request, callback).execute(new Void[0]);
    }

    public DrmSession(DrmEsnProvider esnProvider, ConfigListener configListener, LoginSessionState loginState, ActivityLifecycleTracker activityRegistry) throws UnsupportedSchemeException {
        super(esnProvider, configListener, loginState, activityRegistry);
    }
}
