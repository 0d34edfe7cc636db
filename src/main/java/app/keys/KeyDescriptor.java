/*
 * Pairs a KeyId and a KeyAlgorithm with a tag and renders them as one labeled string. The label
 * pieces are static strings that initStrings fills when the class loads, so toString relies on
 * that pass having run.
 */
package app.keys;

public final class KeyDescriptor {
    public final KeyAlgorithm secondType;
    public final String tag;
    public final KeyId firstType;

    static String labelA, labelB, separator, separatorB, prefix, middle, suffix;

    public KeyDescriptor(KeyAlgorithm type, String tag, KeyId firstType) {
        this.secondType = type;
        this.tag = tag;
        this.firstType = firstType;
    }

    static {
        initStrings(false);
    }

    /**
     * The static block passes false; a true flag runs the assignment pass once through the
     * recursive call and then again.
     */
    public static void initStrings(boolean flag) {
        if (flag) initStrings(false);
        prefix = KeyAlgorithm.unmaskString("");
        middle = KeyAlgorithm.unmaskString("");
        separatorB = KeyAlgorithm.unmaskString("");
        suffix = KeyAlgorithm.unmaskString("");
        labelB = KeyAlgorithm.unmaskString("");
        labelA = KeyAlgorithm.unmaskString("");
        separator = KeyAlgorithm.unmaskString("");
    }

    @Override
    public final String toString() {
        // Order is prefix, labelA, firstType name, separator, labelB, secondType name, separatorB,
        // middle, tag, separator, suffix. A null firstType or secondType throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder(prefix);
        StringBuilder s2 = new StringBuilder(labelA).append(firstType.name()).append(separator);
        sb.append(s2);
        StringBuilder s3 = new StringBuilder(labelB).append(secondType.name()).append(separatorB);
        sb.append(s3);
        StringBuilder s4 = new StringBuilder(middle).append(tag).append(separator);
        sb.append(s4);
        sb.append(suffix);
        return sb.toString();
    }
}
