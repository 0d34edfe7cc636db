/*
 * Wraps a single KeyDescriptor and hands it out only when its algorithm matches the one requested.
 */
package app.keys;

import java.util.Objects;

public final class KeyDescriptorHolder {
    public final KeyDescriptor key;

    public final KeyDescriptor findByType(KeyAlgorithm type) {
        // Compares by reference; a mismatch returns null, which both key stores check before using
        // the result.
        if (key.secondType == type) {
            Objects.toString(type);
            return key;
        } else {
            Objects.toString(type);
            return null;
        }
    }

    public final KeyDescriptor getKey() {
        return key;
    }

    public KeyDescriptorHolder(KeyDescriptor key) {
        this.key = key;
    }
}
