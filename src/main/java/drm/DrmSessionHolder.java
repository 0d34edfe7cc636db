package drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;

import app.activity.ActivityLifecycleTracker;
import app.config.ConfigListener;
import app.config.DrmEsnProvider;

/**
 * Responsible for providing DRM sessions to clients
 */
public abstract class DrmSessionHolder {
    public static DrmSessionImpl instance;

    static String initStartMessage;
    static String invalidIndexMessage;
    static String logTag;
    static String alreadyInitializedMessage;
    static String initDoneMessage;
    static String sessionStartMessage;
    static String sessionTag;

    public static void initStrings(boolean cleanup) {
        if (cleanup) {
            initStrings(false);
        }

        initStartMessage = LoginCompletionListener.lookup("");
        initDoneMessage = LoginCompletionListener.lookup("");
        alreadyInitializedMessage = LoginCompletionListener.lookup("");
        invalidIndexMessage = LoginCompletionListener.lookup("");
        sessionTag = LoginCompletionListener.lookup("");
        sessionStartMessage = LoginCompletionListener.lookup("");
        logTag = LoginCompletionListener.lookup("");
    }

    static {
        initStrings(false);
    }

    /**
     * Creates the DRM session object and starts DRM initialization.
     *
     * @param esnProvider      the ESN provider
     * @param configListener the configuration events listener
     * @throws UnsupportedSchemeException if the DRM scheme is not supported
     */
    public static synchronized void initialize(ActivityLifecycleTracker activityTracker, DrmEsnProvider esnProvider, LoginSessionState loginState, ConfigListener configListener) throws UnsupportedSchemeException {
        if (instance != null) {
            // We really shouldn't allow reinitialization
            throw new IllegalStateException(alreadyInitializedMessage);
        }
        Log.a(logTag, initStartMessage);

        instance = new DrmSessionImpl(activityTracker, esnProvider, loginState, configListener);
        Log.a(sessionTag, sessionStartMessage);

        // Open a session at startup to trigger provisioning if needed.
        instance.provisionSession(false);
        Log.a(logTag, initDoneMessage);
    }

    /**
     * Provides the per-process DRM session
     */
    public static synchronized DrmSessionImpl getInstance() {
        return instance;
    }

    /**
     * Provides the per-process DRM session - in index wrapper
     * Never throws IOOBE
     *
     * @param index must be 1, throws IllegalStateException otherwise
     */
    public static synchronized DrmSessionImpl getInstanceChecked(int index) {
        if (index != 1) {
            throw new IllegalStateException(invalidIndexMessage);
        }
        return instance;
    }
}
