package codec;

/**
 * The strings holder that StringDecoder's static initializer creates (the class was missing from the tree). Its one
 * caller passes null and reads nothing from it, so it keeps nothing.
 */
public final class Strings {
    public Strings(Object source) {
    }
}
