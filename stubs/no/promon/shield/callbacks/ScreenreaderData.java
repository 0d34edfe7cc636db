// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class ScreenreaderData extends CallbackData {
    private final String[] untrustedScreenreaderPackageNames;

    public ScreenreaderData(String... untrustedScreenreaderPackageNames) {
        super(CallbackType.SCREENREADER);
        this.untrustedScreenreaderPackageNames = untrustedScreenreaderPackageNames.clone();
    }

    public boolean isUntrustedScreenreaderPresent() {
        return untrustedScreenreaderPackageNames.length > 0;
    }

    /** The package name at this index, or null past the end. */
    public String getUntrustedScreenreaderPackageName(int index) {
        return index < untrustedScreenreaderPackageNames.length ? untrustedScreenreaderPackageNames[index] : null;
    }
}
