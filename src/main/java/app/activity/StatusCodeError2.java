/*
 * Error category that keeps only a status code, always reporting a null message and not retryable.
 * It also hosts xorDecode, which the other classes in its package use to fill their static text
 * fields; the key table is built lazily on the first call and reused after that.
 */
package app.activity;

import com.netflix.mediaclient.StatusCode;

public final class StatusCodeError2 extends ErrorCategory {
    static String toStringPrefix;

    public StatusCodeError2(final StatusCode status) {
        // No null check here, unlike DetailedStatusError, so a null status is stored as given.
        this.status = status;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String toString() {
        return new StringBuilder(StatusCodeError2.toStringPrefix).append(this.status).toString();
    }

    public static void initStrings(boolean isFromResume) {
        if (isFromResume) {
            StatusCodeError2.initStrings(false);
        }
        StatusCodeError2.toStringPrefix = StatusCodeError2.xorDecode("");
    }

    /**
     * Each output char is the input char XORed with the key entry at the same index; the table has
     * 32767 entries, so the input must be no longer than that.
     */
    public static String xorDecode(String inputString) {
        char[] key = StatusCodeError2.xorKeyTable;
        // Built only on the first call, then shared by every later call.
        if (key == null) {
            StatusCodeError2.xorKeyTable = new char[32767];
            key = StatusCodeError2.xorKeyTable;
            // Each key entry is derived from the previous one by a fixed recurrence.
            int state = 3;
            for (int i = 0; i < key.length; i++) {
                state = (state + (state ^ i) + 102) % 63;
                key[i] = (char) state;
            }
        }
        char[] outputChars = new char[inputString.length()];
        char[] inputChars = inputString.toCharArray();
        for (int i = 0; i < inputString.length(); i = i + 1) {
            // outputChars starts zero-filled, so adding the XOR result leaves exactly that result.
            outputChars[i] = (char) (outputChars[i] + (inputChars[i] ^ key[i]));
        }
        return new String(outputChars);
    }

    public static char[] xorKeyTable;


    static {
        StatusCodeError2.initStrings(false);
    }
}
