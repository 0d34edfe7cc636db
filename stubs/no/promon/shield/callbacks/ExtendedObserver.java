// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

/** Receives each detection as a callback. */
public interface ExtendedObserver {
    void handleCallback(CallbackData data);
}
