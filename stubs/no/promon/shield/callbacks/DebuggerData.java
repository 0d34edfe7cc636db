// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class DebuggerData extends CallbackData {
    private final boolean runningUnderDebugger;

    public DebuggerData(boolean runningUnderDebugger) {
        super(CallbackType.DEBUGGER);
        this.runningUnderDebugger = runningUnderDebugger;
    }

    public boolean isRunningUnderDebugger() {
        return runningUnderDebugger;
    }
}
