/*
 * Turns a string into another of the same length by XOR-ing each char with an entry from a lazily
 * built key table. Loading the class also constructs a Strings object with a null argument.
 */
package codec;

public final class StringDecoder implements Codec {

    public StringDecoder(float f) {
    }

    static {
        new Strings(null);
    }

    public static char[] xorTable;

    /**
     * The table is built only on the first call and reused after that. arr starts zeroed, so the
     * += acts as plain assignment. Input longer than the 32767-entry table throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeXor(String s) {
        if(xorTable == null) {
            xorTable = new char[32767];
            char x = 3;
            for(int i = 0; i < xorTable.length; i++) {
                x = (char)((x + (x ^ i) + 39) % 63);
                xorTable[i] = x;
            }
        }
        char[] arr = new char[s.length()];
        char[] charArray = s.toCharArray();
        for(int i = 0; i < s.length(); i++) {
            char x = (char)(xorTable[i] ^ charArray[i]);
            arr[i] += x;
        }
        return new String(arr);
    }
}
