// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class AdbStatusData extends CallbackData {
    private final boolean adbActive;

    public AdbStatusData(boolean adbActive) {
        super(CallbackType.ADB_STATUS);
        this.adbActive = adbActive;
    }

    public boolean isAdbActive() {
        return adbActive;
    }
}
