// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class UntrustedSourceAppData extends CallbackData {
    private final boolean untrustedSourceAppPresent;

    public UntrustedSourceAppData(boolean untrustedSourceAppPresent) {
        super(CallbackType.UNTRUSTED_SOURCE_APP);
        this.untrustedSourceAppPresent = untrustedSourceAppPresent;
    }

    public boolean isUntrustedSourceAppPresent() {
        return untrustedSourceAppPresent;
    }
}
