// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class NativeCodeHooksData extends CallbackData {
    private final boolean nativeCodeHooksPresent;

    public NativeCodeHooksData(boolean nativeCodeHooksPresent) {
        super(CallbackType.NATIVE_CODE_HOOKS);
        this.nativeCodeHooksPresent = nativeCodeHooksPresent;
    }

    public boolean areNativeCodeHooksPresent() {
        return nativeCodeHooksPresent;
    }
}
