// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class ScreenMirroringData extends CallbackData {
    private final boolean screenMirroringDetected;
    private final boolean screenMirroringBlocked;

    public ScreenMirroringData(boolean screenMirroringDetected, boolean screenMirroringBlocked) {
        super(CallbackType.SCREEN_MIRRORING);
        this.screenMirroringDetected = screenMirroringDetected;
        this.screenMirroringBlocked = screenMirroringBlocked;
    }

    public boolean isScreenMirroringDetected() {
        return screenMirroringDetected;
    }

    public boolean isScreenMirroringBlocked() {
        return screenMirroringBlocked;
    }
}
