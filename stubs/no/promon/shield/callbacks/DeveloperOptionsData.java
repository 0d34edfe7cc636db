// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class DeveloperOptionsData extends CallbackData {
    private final boolean developerOptionsEnabled;

    public DeveloperOptionsData(boolean developerOptionsEnabled) {
        super(CallbackType.DEVELOPER_OPTIONS);
        this.developerOptionsEnabled = developerOptionsEnabled;
    }

    public boolean isDeveloperOptionsEnabled() {
        return developerOptionsEnabled;
    }
}
