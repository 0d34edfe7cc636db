package cipher;

import params.CipherParams;

/**
 * A block cipher or block mode that works one block at a time (the interface was missing from the tree; written
 * from FeedbackModeCipher, which implements it and drives the engine it wraps through it).
 */
public interface BlockProcessor {
    int getBlockSize();

    void reset();

    /** Sets up the processor to encrypt, or with false to decrypt, with the given parameters. */
    void init(boolean forEncryption, CipherParams params);

    /**
     * Processes one block of input, starting at offset, into output.
     *
     * @return the number of bytes written.
     */
    int processBlock(int offset, byte[] input, byte[] output);
}
