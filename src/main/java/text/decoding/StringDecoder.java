/*
 * Maps a string to one of equal length by XORing each character with the entry at its index in a
 * table built once.
 */
package text.decoding;

public final class StringDecoder implements Decoder2 {
    public static char[] charTable;

    public static String decode(String value) {
        // Built on the first call; input longer than 32767 characters overruns the table.
        if (charTable == null) {
            charTable = new char[32767];
            int z = 3;
            for (int i = 0; i < 32767; i++) {
                z = (z + (i ^ z) + 'U') % '?';
                charTable[i] = (char) z;
            }
        }
        char[] c = new char[value.length()];
        char[] x = value.toCharArray();
        for (int i = 0; i < value.length(); i++) {

            char flip = (char) (x[i] ^ charTable[i]);
            c[i] += flip;

        }

        return new String(c);
    }
}
