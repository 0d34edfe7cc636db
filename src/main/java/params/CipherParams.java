package params;

/**
 * The parameters (key, initial vector) a block processor is initialised with (the interface was missing from the
 * tree; FeedbackModeCipher only hands them on to the engine it wraps, so it declares nothing).
 */
public interface CipherParams {
}
