// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

/** One detection; its subclass carries the details of its type. */
public abstract class CallbackData {
    private final CallbackType callbackType;

    protected CallbackData(CallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackType getCallbackType() {
        return callbackType;
    }
}
