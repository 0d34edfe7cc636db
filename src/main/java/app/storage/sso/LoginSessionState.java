/*
 * Store subclass of b_2 whose b() returns the name "ngpssostore" and whose a(String) parses a JSON
 * string into an NgpStoreApi.NgpSsoStoreBlob through a.e().fromJson. It also carries a static XOR
 * string decoder backed by a key table that is built the first time the decoder runs.
 */
package app.storage.sso;

import app.store.StoreProvider;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.b_2;

public final class LoginSessionState extends b_2 {

    public LoginSessionState(StoreProvider provider, NgpStoreApi.a_2 storeApi) {
        super(provider, storeApi);
    }
    public static char[] xorKeyTable;

    @Override
    public final String b() {
        return "ngpssostore";
    }

    @Override
    public final Object a(String str) {
        return (NgpStoreApi.NgpSsoStoreBlob) a.e().fromJson(str, NgpStoreApi.NgpSsoStoreBlob.class);
    }

    // Builds the key table on first use, then XORs each character with the entry at its position.
    public static String xorDecode(String str) {
        // Every table entry falls in 0 to 62 because of the modulo, so only the low six bits of a
        // character change; the first entry is (3 + (3 ^ 0) + 70) % 63 = 13.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int i = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                i = (i + (i ^ i2) + 70) % 63;
                xorKeyTable[i2] = (char)i;
            }
        }
        // Inputs can be at most 32767 characters long, the length of the table.
        char[] xorChars = new char[str.length()];

        char[] inputChars = str.toCharArray();
        for (int i3 = 0; i3 < str.length(); i3++) {
            // xorChars starts as zeros, so the addition leaves just the XOR, and decoding a result
            // a second time gives back the input.
            xorChars[i3] = (char)(xorChars[i3] + (inputChars[i3] ^ xorKeyTable[i3]));
        }
        return new String(xorChars);
    }

}
