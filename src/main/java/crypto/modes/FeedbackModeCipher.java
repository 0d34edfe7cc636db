/*
 * Implements cipher block chaining over a wrapped block engine with a fixed 16-byte block. init
 * records the direction, restores chaining state through reset, then initializes the engine, so
 * init must come before processBlock. feedbackRegister carries the previous ciphertext block
 * between calls, and outputBuffer is a spare that the decrypt path swaps with it.
 */
package crypto.modes;

import org.bouncycastle.crypto.DataLengthException;

import cipher.BlockProcessor;
import engine.BlockEngine;
import params.CipherParams;

public final class FeedbackModeCipher implements BlockProcessor {

    @Override
    public final int getBlockSize() {
        return cipher.getBlockSize();
    }

    @Override
    public final void reset() {
        // Chaining restarts from initialVector; zeroing outputBuffer drops any earlier saved
        // ciphertext.
        System.arraycopy(initialVector, 0, feedbackRegister, 0, initialVector.length);
        byte[] buffer = outputBuffer;
        for (int i = 0; i < buffer.length; i++) buffer[i] = 0;
        cipher.reset();
    }

    @Override
    public final void init(boolean forEncryption, CipherParams params) {
        encrypting = forEncryption;
        reset();
        cipher.init(forEncryption, params);
    }

    // Chains each block with the previous one: XOR before encrypting, XOR after decrypting.
    @Override
    public final int processBlock(int offset, byte[] input, byte[] output) {
        if (encrypting) {
            if (blockSize + offset > input.length)
                throw new DataLengthException("input buffer too short");
            // Encryption trace: with register R and plaintext P, R becomes R XOR P, the engine
            // encrypts R into output, and R takes that ciphertext for the next block.
            for (int i = 0; i < blockSize; i++)
                feedbackRegister[i] ^= input[offset + i];
            int len = cipher.processBlock(0, feedbackRegister, output);
            // The whole register is copied back from output, so output must hold at least 16
            // bytes.
            System.arraycopy(output, 0, feedbackRegister, 0, feedbackRegister.length);
            return len;
        } else {
            if (offset + blockSize > input.length)
                throw new DataLengthException("input buffer too short");
            // Saving ciphertext C first lets the swap below make C the next register after P =
            // D(C) XOR R is formed.
            System.arraycopy(input, offset, outputBuffer, 0, blockSize);
            int len = cipher.processBlock(offset, input, output);
            for (int i = 0; i < blockSize; i++)
                output[i] ^= feedbackRegister[i];
            byte[] tmp = feedbackRegister;
            feedbackRegister = outputBuffer;
            outputBuffer = tmp;
            return len;
        }
    }

    public FeedbackModeCipher(BlockEngine cipherEngine) {
        this.cipher = cipherEngine;
        this.blockSize = 16;
        this.initialVector = new byte[16];
        this.feedbackRegister = new byte[16];
        this.outputBuffer = new byte[16];
    }

    public final BlockProcessor cipher;
    public final int blockSize;
    public final byte[] initialVector;
    public byte[] feedbackRegister;
    public byte[] outputBuffer;
    public boolean encrypting;

    public static char[] xorTable;

    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String xorWithTable(String input) {
        // Builds its own table in a separate static field, using a different constant in the
        // recurrence; entries stay between 0 and 62.
        if (xorTable == null) {
            xorTable = new char[32767];
            int seed = 3;
            for (int idx = 0; idx < 32767; ++idx) {
                seed = (seed + (seed ^ idx) + 65) % 63;
                xorTable[idx] = (char) seed;
            }
        }
        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); ++i)
            result[i] += chars[i] ^ xorTable[i];
        return new String(result);
    }
}
