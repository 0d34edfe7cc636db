// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class KeyboardData extends CallbackData {
    private final boolean keyboardUntrusted;
    private final String keyboardPackageName;

    public KeyboardData(boolean keyboardUntrusted, String keyboardPackageName) {
        super(CallbackType.KEYBOARD);
        this.keyboardUntrusted = keyboardUntrusted;
        this.keyboardPackageName = keyboardPackageName;
    }

    public boolean isKeyboardUntrusted() {
        return keyboardUntrusted;
    }

    public String getKeyboardPackageName() {
        return keyboardPackageName;
    }
}
