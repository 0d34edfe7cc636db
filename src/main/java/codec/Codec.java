package codec;

/**
 * The type of this package's string decoder (the interface was missing from the tree; its only implementor,
 * StringDecoder, is used through its static decodeXor, so the interface declares nothing).
 */
public interface Codec {
}
