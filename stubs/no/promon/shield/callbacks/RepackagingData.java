// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class RepackagingData extends CallbackData {
    private final boolean repackaged;

    public RepackagingData(boolean repackaged) {
        super(CallbackType.REPACKAGING);
        this.repackaged = repackaged;
    }

    public boolean isRepackaged() {
        return repackaged;
    }
}
