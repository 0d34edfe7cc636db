/*
 * A mutable builder that collects connection options through chained setters and produces a
 * Settings with build(). Fields left unset go through as null or false, and Settings then applies
 * its own defaults for the Boolean flags and headers. It also carries the XOR decoder that
 * Settings uses for its labels, and it decodes its own toString labels at class load.
 */
package settings;

import java.util.Arrays;
import java.util.Map;

import app.msl.crypto.Header;
import network.Credentials;
import security.Certificate2;

public class SettingsBuilder {

    private String name;
    private Credentials credentials;
    private Certificate2 certificate;
    private byte[] payload;
    private String tag;
    private SessionState sessionState;
    /**
     * Boxed so that an unset flag stays null and Settings can replace it with its default; in this
     * builder only thirdFlag has a setter.
     */
    private Boolean firstFlag;
    private Boolean secondFlag;
    private Boolean thirdFlag;
    private Map<String, Header> headers;
    private boolean verbose;
    private boolean compressed;

    static String toStringLabel1;
    static String toStringLabel2;
    static String toStringLabel3;
    static String toStringLabel4;
    static String toStringLabel5;
    static String toStringLabel6;
    static String toStringLabel7;
    static String toStringLabel8;
    static String toStringLabel9;
    static String toStringLabel10;
    static String toStringLabel11;
    static String toStringLabel12;

    public SettingsBuilder setSessionState(SessionState sessionState) {
        this.sessionState = sessionState;
        return this;
    }

    /**
     * Only the reference is kept, and build() hands that same array to Settings, so later changes
     * to it reach the built object.
     */
    public SettingsBuilder setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    public SettingsBuilder setCredentials(Credentials credentials) {
        this.credentials = credentials;
        return this;
    }

    public SettingsBuilder setCompressed(boolean compressed) {
        this.compressed = compressed;
        return this;
    }

    public SettingsBuilder setCertificate(Certificate2 certificate2) {
        this.certificate = certificate2;
        return this;
    }

    public SettingsBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public SettingsBuilder setThirdFlag(Boolean third) {
        this.thirdFlag = third;
        return this;
    }

    static {
        initStrings(false);
    }

    /**
     * With force true the recursive call makes the assignments run twice. The static initializer
     * passes false, which runs them once.
     */
    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        toStringLabel9 = SettingsBuilder.decodeXor("");
        toStringLabel4 = SettingsBuilder.decodeXor("");
        toStringLabel2 = SettingsBuilder.decodeXor("");
        toStringLabel3 = SettingsBuilder.decodeXor("");
        toStringLabel12 = SettingsBuilder.decodeXor("");
        toStringLabel7 = SettingsBuilder.decodeXor("");
        toStringLabel8 = SettingsBuilder.decodeXor("");
        toStringLabel1 = SettingsBuilder.decodeXor("");
        toStringLabel6 = SettingsBuilder.decodeXor("");
        toStringLabel10 = SettingsBuilder.decodeXor("");
        toStringLabel11 = SettingsBuilder.decodeXor("");
        toStringLabel5 = SettingsBuilder.decodeXor("");
    }

    public static char[] xorTable;

    /**
     * The key table is built on the first call and reused by every later call, including calls
     * from Settings. Entries stay in 0..62 because of the % 63, and each output char is the input
     * char XOR-ed with the entry at its index. Input longer than 32767 chars throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeXor(String s) {
        if(xorTable == null) {
            xorTable = new char[32767];
            char x = 3;
            for(int i = 0; i < xorTable.length; i++) {
                x = (char)((x + (x ^ i) + 90) % 63);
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

    public SettingsBuilder setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    @Override
    public String toString() {
        // Prints the builder's current values, including nulls for unset fields. It uses its own
        // labels and a field order that differs from Settings.toString.
        return new StringBuilder(toStringLabel6).append(firstFlag).append(toStringLabel4).append(secondFlag).append(toStringLabel9).append(thirdFlag).append(toStringLabel11).append(name)
                .append(toStringLabel10).append(credentials).append(toStringLabel2).append(certificate).append(toStringLabel5).append(Arrays.toString(payload)).append(toStringLabel7).append(tag).append(toStringLabel8).append(sessionState)
                .append(toStringLabel12).append(headers).append(toStringLabel3).append(verbose).append(toStringLabel1).append(compressed).append("").toString();
    }

    /**
     * Build a new {@link Settings} instance.
     *
     * @return the connection settings.
     */
    public Settings build() {
        // Each call creates a fresh Settings from the current values, so the builder can be reused
        // after building. The payload array and headers map are passed by reference, not copied.
        return new Settings(firstFlag, secondFlag, thirdFlag, name, credentials, certificate, payload, tag, sessionState, headers, verbose, compressed);
    }
}
