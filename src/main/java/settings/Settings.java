/*
 * Connection options held in final fields, normally produced by SettingsBuilder and exposed
 * through the ConnectionSettings interface. The constructor replaces null inputs with defaults,
 * and most getters return fields directly. A few getters return constants instead, and write()
 * streams the payload to a BodyWriter. equals, hashCode and toString all cover the same twelve
 * fields, with the payload compared and hashed by content, and toString's labels are decoded at
 * class load with SettingsBuilder's decoder.
 */
package settings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.error.Identifier;
import network.BodyWriter;
import network.Callback2;
import network.ConnectionSettings;
import network.Credentials;
import network.Route;
import transport.Transport;
import io.MessageSink;
import security.Certificate2;

public final class Settings implements ConnectionSettings {

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final String name;
    public final Credentials credentials;
    public final Certificate2 certificate;
    /**
     * Stored by reference, so later changes to the caller's array show up in write, equals and
     * hashCode.
     */
    public final byte[] payload;
    public final String tag;
    public final SessionState sessionState;

    public final boolean verbose;

    public final boolean compressed;

    /**
     * Never null after construction: a null argument is replaced by Collections.emptyMap().
     */
    public final Map headers;

    public Settings(Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, String name, Credentials credentials, Certificate2 certificate2, byte[] payload, String tag, SessionState sessionState, Map headers, boolean verbose, boolean compressed) {
        // Null Boolean arguments take defaults: the first and second flags become true and the
        // third becomes false. SettingsBuilder passes its Boolean fields straight through, so any
        // flag it never set arrives here as null.
        this.firstFlag = firstFlag != null ? firstFlag : true;
        this.secondFlag = secondFlag != null ? secondFlag : true;
        this.thirdFlag = thirdFlag != null ? thirdFlag : false;
        this.name = name;
        this.credentials = credentials;
        this.certificate = certificate2;
        this.payload = payload;
        this.tag = tag;
        this.sessionState = sessionState;
        this.verbose = verbose;
        this.compressed = compressed;
        this.headers = headers != null ? headers : Collections.emptyMap();
    }

    static String toStringLabel3;
    static String settingsLabel4;
    static String settingsLabel5;
    static String settingsLabel1;
    static String settingsLabel2;
    static String settingsLabel12;
    static String settingsLabel6;
    static String settingsLabel7;
    static String settingsLabel8;
    static String settingsLabel9;
    static String settingsLabel10;
    static String settingsLabel11;

    static {
        initStrings(false);
    }

    /**
     * With force true the assignments run twice through the recursive call; the static initializer
     * passes false and runs them once.
     */
    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        settingsLabel7 = SettingsBuilder.decodeXor("");
        settingsLabel11 = SettingsBuilder.decodeXor("");
        settingsLabel5 = SettingsBuilder.decodeXor("");
        settingsLabel1 = SettingsBuilder.decodeXor("");
        settingsLabel2 = SettingsBuilder.decodeXor("");
        settingsLabel8 = SettingsBuilder.decodeXor("");
        settingsLabel4 = SettingsBuilder.decodeXor("");
        settingsLabel6 = SettingsBuilder.decodeXor("");
        settingsLabel12 = SettingsBuilder.decodeXor("");
        toStringLabel3 = SettingsBuilder.decodeXor("");
        settingsLabel9 = SettingsBuilder.decodeXor("");
        settingsLabel10 = SettingsBuilder.decodeXor("");
    }

    @Override
    public boolean isFirstFlag() {
        return firstFlag;
    }

    @Override
    public boolean isSecondFlag() {
        return secondFlag;
    }

    @Override
    public boolean isThirdFlag() {
        return thirdFlag;
    }

    /**
     * Returns the certificate only when no route is given and it is asked to be included.
     */
    @Override
    public Certificate2 getCertificate(
            Route route, boolean flag, boolean include) {
        // A certificate comes back only when route is null and include is true; flag plays no
        // part. For example, (null, any, true) returns the certificate, while a non-null route or
        // include false returns null.
        return route == null && include ? certificate : null;
    }

    @Override
    public boolean isCompressed() {
        return compressed;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Credentials getCredentials() {
        return credentials;
    }

    @Override
    public boolean isVerbose() {
        return verbose;
    }

    @Override
    public boolean isFourthFlag() {
        return false;
    }

    @Override
    public Transport getTransport() {
        return null;
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    public Set getIdentifiers() {
        // Only a SessionState2 can supply an identifier. Any other session state, a null session
        // state or a null identifier yields an empty set. Otherwise the result is a one-element
        // immutable set.
        Identifier identifier = sessionState instanceof SessionState2 ? ((SessionState2) sessionState).getIdentifier() : null;
        return identifier != null ? Collections.singleton(identifier)
                : Collections.emptySet();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void receive(MessageSink messageSink, InputStream inputStream) {
    }

    @Override
    public void update(Callback2 message, boolean flag) {
    }

    /**
     * When payload is null, nothing is written and the writer is not closed. Otherwise the whole
     * array goes out in one write and the writer is closed at once; if that write throws
     * IOException, close is skipped.
     */
    @Override
    public void write(BodyWriter bodyWriter) throws IOException {
        if (payload != null) {
            final int length = payload.length;
            bodyWriter.write(payload, 0, length);
            bodyWriter.close();
        }
    }

    /**
     * The five booleans are compared first, then each reference field with a null-safe equals.
     * payload uses Arrays.equals, so two distinct arrays holding the same bytes count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Settings)) {
            return false;
        }
        final Settings settings = (Settings) o;
        if (this.firstFlag != settings.firstFlag) {
            return false;
        }
        if (this.secondFlag != settings.secondFlag) {
            return false;
        }
        if (this.thirdFlag != settings.thirdFlag) {
            return false;
        }
        if (this.verbose != settings.verbose) {
            return false;
        }
        if (this.compressed != settings.compressed) {
            return false;
        }
        final String tag = this.tag;
        final String tag2 = settings.tag;
        // Each labelled block checks one field. Breaking out of any block on a mismatch falls
        // through to the final return false, and true is returned only after headers also match.
        Label_0109:
        {
            if (tag == null) {
                if (tag2 != null) {
                    break Label_0109;
                }
            } else if (!tag.equals(tag2)) {
                break Label_0109;
            }
            final Credentials credentials = this.credentials;
            final Credentials credentials2 = settings.credentials;
            Label_0144:
            {
                if (credentials == null) {
                    if (credentials2 != null) {
                        break Label_0144;
                    }
                } else if (!credentials.equals(credentials2)) {
                    break Label_0144;
                }
                final String name = this.name;
                final String name2 = settings.name;
                Label_0179:
                {
                    if (name == null) {
                        if (name2 != null) {
                            break Label_0179;
                        }
                    } else if (!name.equals(name2)) {
                        break Label_0179;
                    }
                    final Certificate2 certificate2 = this.certificate;
                    final Certificate2 certificate3 = settings.certificate;
                    Label_0214:
                    {
                        if (certificate2 == null) {
                            if (certificate3 != null) {
                                break Label_0214;
                            }
                        } else if (!certificate2.equals(certificate3)) {
                            break Label_0214;
                        }
                        if (Arrays.equals(this.payload, settings.payload)) {
                            Label_0254:
                            {
                                final SessionState sessionState = this.sessionState;
                                final SessionState sessionState2 = settings.sessionState;
                                if (sessionState == null) {
                                    if (sessionState2 != null) {
                                        break Label_0254;
                                    }
                                } else if (!sessionState.equals(sessionState2)) {
                                    break Label_0254;
                                }
                                final Map headers = this.headers;
                                final Map headers2 = settings.headers;
                                if (headers == null) {
                                    if (headers2 != null) {
                                        return false;
                                    }
                                } else if (!headers.equals(headers2)) {
                                    return false;
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses 59 as the multiplier, 79 or 97 for true or false, and 43 for null, folded
        // in the same field order that equals compares, so equal objects hash alike. For example,
        // with firstFlag and secondFlag true it goes 59+79=138, then 138*59+79=8221.
        int n = 59 + (this.firstFlag ? 79 : 97);
        int n2 = (((n * 59 + (this.secondFlag ? 79 : 97)) * 59 + (this.thirdFlag ? 79 : 97)) * 59 + (this.verbose ? 79 : 97)) * 59 + (this.compressed ? 79 : 97);
        final String tag = this.tag;
        int hashCode = n2 * 59 + ((tag == null) ? 43 : tag.hashCode());
        final Credentials credentials = this.credentials;
        int hashCode2 = hashCode * 59 + ((credentials == null) ? 43 : credentials.hashCode());
        final String name = this.name;
        int hashCode3 = hashCode2 * 59 + ((name == null) ? 43 : name.hashCode());
        final Certificate2 certificate2 = this.certificate;
        // The payload is hashed with Arrays.hashCode to match the content comparison done by
        // Arrays.equals.
        int n3 = (hashCode3 * 59 + ((certificate2 == null) ? 43 : certificate2.hashCode())) * 59 + Arrays.hashCode(this.payload);
        final SessionState sessionState = this.sessionState;
        int n4 = n3 * 59 + ((sessionState == null) ? 43 : sessionState.hashCode());
        final Map headers = this.headers;
        return n4 * 59 + ((headers == null) ? 43 : headers.hashCode());
    }

    @Override
    public String toString() {
        // Appends a label and then a value for each field, rendering payload with Arrays.toString
        // so the bytes appear rather than the array identity.
        return new StringBuilder(settingsLabel1).append(this.firstFlag).append(settingsLabel2).append(this.secondFlag).
                append(settingsLabel8).append(this.thirdFlag).append(settingsLabel11).append(this.verbose).append(toStringLabel3).append(this.compressed).
                append(settingsLabel6).append(this.tag).append(settingsLabel9).append(this.credentials).append(settingsLabel10).append(this.name).
                append(settingsLabel4).append(this.certificate).append(settingsLabel12).append(Arrays.toString(this.payload)).append(settingsLabel7).append(this.sessionState).
                append(settingsLabel5).append(this.headers).append("").toString();
    }
}
