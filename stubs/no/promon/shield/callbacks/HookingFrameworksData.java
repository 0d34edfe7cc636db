// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class HookingFrameworksData extends CallbackData {
    private final boolean hookingFrameworksPresent;

    public HookingFrameworksData(boolean hookingFrameworksPresent) {
        super(CallbackType.HOOKING_FRAMEWORKS);
        this.hookingFrameworksPresent = hookingFrameworksPresent;
    }

    public boolean areHookingFrameworksPresent() {
        return hookingFrameworksPresent;
    }
}
