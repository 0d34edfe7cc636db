/*
 * Defines an unchecked exception with no behavior of its own, plus a static helper that turns an
 * encoded string into text by XOR-ing each character with a key table that is built lazily and
 * then shared.
 */
package com.netflix.mediaclient.service.msl.client;

public class ProfileSwitchFailedException extends RuntimeException {
    public static char[] keyTable;

    // Decodes a string by XOR with a generated key table.
    public static String decode(String str) {
        // The table is built on the first call and reused afterward; inputs longer than 32767
        // characters would index past it.
        if (keyTable == null) {
            keyTable = new char[32767];
            int i = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                // Each entry depends on the previous one, so the table must be filled in order;
                // the % 63 keeps every key within 0..62.
                i = (i + (i ^ i2) + 118) % 63;
                keyTable[i2] = (char) i;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i3 = 0; i3 < str.length(); i3++) {
            cArr[i3] = (char) (cArr[i3] + (charArray[i3] ^ keyTable[i3]));
        }
        return new String(cArr);
    }
}
