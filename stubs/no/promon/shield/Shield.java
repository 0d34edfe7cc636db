// Stand-in for the code protector's runtime (Promon SHIELD: proprietary, served by no registry). The protector
// checks the device and the app from native code and reports each detection to the app's callback handler: the
// class that its configuration names, which carries @CallbackHandler and implements ExtendedObserver. Here a
// detection is handed in by deliverCallback and goes to that handler the same way.
package no.promon.shield;

import no.promon.shield.callbacks.CallbackData;
import no.promon.shield.callbacks.CallbackHandler;
import no.promon.shield.callbacks.ExtendedObserver;

public final class Shield {
    /** The callback handler the protector's configuration of this app names. */
    public static final String CALLBACK_HANDLER = "com.netflix.nfgsdk.internal.ExtendedObserverImplementation";

    private static ExtendedObserver handler;

    private Shield() {
    }

    /** Delivers one detection to the configured callback handler (made on the first delivery). */
    public static synchronized void deliverCallback(CallbackData data) throws ReflectiveOperationException {
        if (handler == null) {
            Class<?> type = Class.forName(CALLBACK_HANDLER);
            if (!type.isAnnotationPresent(CallbackHandler.class)) {
                throw new IllegalStateException(CALLBACK_HANDLER + " is not a @CallbackHandler");
            }
            handler = (ExtendedObserver) type.getDeclaredConstructor().newInstance();
        }
        handler.handleCallback(data);
    }
}
