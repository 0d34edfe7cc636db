package app.message;

public final class StringDecoder {

    public static char[] xorTable;


    public static String decodeString(String stringToDecode){

        char[] finalString;
        char[] inputString;
        int xorConstant = 3;
        int i;

        // the shared key table is built once, on first use
        if(xorTable == null) {
            xorTable = new char[32767];

            for (i = 0; i < 32767; i++) {
                inputString = xorTable;
                int k = xorConstant;
                k ^= i;
                k += xorConstant + 39;
                int test2 = k % 63;
                xorConstant = test2;
                inputString[i] = (char) test2;
            }
        }

        finalString = new char[stringToDecode.length()];
        inputString = stringToDecode.toCharArray();

        for(i=0; i<stringToDecode.length(); i++){
            finalString[i] += (char)(inputString[i] ^ xorTable[i]);
        }

        stringToDecode = new String(finalString);
        return stringToDecode;
    }
}
