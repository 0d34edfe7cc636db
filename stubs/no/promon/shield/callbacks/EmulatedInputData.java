// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

public class EmulatedInputData extends CallbackData {
    private final boolean inputEmulated;

    public EmulatedInputData(boolean inputEmulated) {
        super(CallbackType.EMULATED_INPUT);
        this.inputEmulated = inputEmulated;
    }

    public boolean isInputEmulated() {
        return inputEmulated;
    }
}
