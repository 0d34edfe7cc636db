/*
 * Keeps one process-wide PlatformClientContext in a public static field; the getter and the setter
 * both log the context value, using a tag and messages that the static initializer loads before
 * either method can run.
 */
package app.agent2;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public abstract class PlatformContextHolder {
    public static PlatformClientContext context;
    static String TAG;
    static String setContextMessage;
    static String getContextMessage;

    public static PlatformClientContext getContext() {
        Object[] args = {context};

        Log.logFormat(TAG, getContextMessage, args);
        return context;
    }

    public static void setContext(PlatformClientContext context) {
        Object[] args = {context};
        Log.logFormat(TAG, setContextMessage, args);
        // Accepts null and overwrites any earlier context, so readers see whatever was set last.
        PlatformContextHolder.context = context;
    }

    public PlatformContextHolder() {
    }

    public static void decodeStrings(boolean reinit) {
        if (reinit) {
            decodeStrings(false);
        }
        setContextMessage = StatusNotifier.decodeString("");
        getContextMessage = StatusNotifier.decodeString("");
        TAG = StatusNotifier.decodeString("");
    }

    static {
        decodeStrings(false);
    }
}
