// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class EmulatorData extends CallbackData {
    private final boolean runningOnEmulator;

    public EmulatorData(boolean runningOnEmulator) {
        super(CallbackType.EMULATOR);
        this.runningOnEmulator = runningOnEmulator;
    }

    public boolean isRunningOnEmulator() {
        return runningOnEmulator;
    }
}
