// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class VirtualSpaceAppData extends CallbackData {
    private final boolean appInVirtualSpace;
    private final String virtualSpaceAppPackageName;

    public VirtualSpaceAppData(boolean appInVirtualSpace, String virtualSpaceAppPackageName) {
        super(CallbackType.VIRTUAL_SPACE_APP);
        this.appInVirtualSpace = appInVirtualSpace;
        this.virtualSpaceAppPackageName = virtualSpaceAppPackageName;
    }

    public boolean isAppInVirtualSpace() {
        return appInVirtualSpace;
    }

    public String getVirtualSpaceAppPackageName() {
        return virtualSpaceAppPackageName;
    }
}
