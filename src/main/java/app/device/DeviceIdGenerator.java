/*
 * Builds a device identity string when an instance is constructed, made of a prefix, a tag chosen
 * by tag type, a version suffix, a sanitised manufacturer-and-model fragment and the listener's
 * app identity. The constructor also joins the listener's key bytes with a salt into keyBytes,
 * which DeviceIdManager later feeds to an HMAC. All labels and tags are static strings that
 * initStrings fills through xorDecode. The static initialiser runs initStrings before any
 * constructor can call buildIdentity.
 */
package app.device;

import android.os.Build;

import drm.LoginCompletionListener;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ByteUtils;
import com.netflix.mediaclient.util.MessageChecks;

/**
 * Builds the device identity string from the tag type, the build properties and the app identity.
 */
public final class DeviceIdGenerator extends DeviceIdBase
{
    /**
     * Built on the first xorDecode call and reused by every later call. The modulo keeps each
     * entry in the range 0..62.
     */
    public static char[] decodeTable; // generate the decode table on demand.

    public final String identity;
    public final byte[] keyBytes;
    public final String appIdentity;
    public final int tagType;
    public final int version;

    /**
     * listener must be non-null and carry non-null keyBytes, or concat throws. A null salt leaves
     * keyBytes as the listener's own array.
     */
    public DeviceIdGenerator(byte salt[], int tag, LoginCompletionListener listener)
    {
        version = 1;
        appIdentity = listener.appIdentity;

        tagType = tag;

        // Prepend the listener's key bytes to the salt.
        byte[] spoofPrivacyFixB = concat(listener.keyBytes, salt);
        // keyBytes holds the listener's key bytes followed by the salt.
        keyBytes = spoofPrivacyFixB;

        // Must stay last, because buildIdentity reads tagType, version and appIdentity, which are
        // assigned above.
        identity = buildIdentity();

    }

    static String tagTwo;
    static String tagThree;
    static String versionSuffix; // Used in version 1.
    static String tagSix;
    static String tagSeven;
    static String tagEight;
    static String baseIdPrefix;
    static String logTag;
    static String manufacturerLabel;
    static String modelLogLabel;
    static String modelTruncatedLabel;
    static String identityLabel;
    static String resultLabel;
    static String padSuffix;
    static String invalidCharsRegex;
    static String nullInputMessage;
    static String logNoKeyMessage;
    static String logInputMessage;
    static String logSaltMessage;
    static String logConcatMessage;

    static {
        initStrings(false);
    }

    // Tag+Version+DeviceInfo+AppIdentity
    public final String buildIdentity()
    {
        // The identity is built in this order: prefix, tag, version suffix, device fragment, app
        // identity.
        StringBuilder sb = new StringBuilder(baseIdPrefix);

        appendTag(sb);

        if (this.version == 1) {
            sb.append(versionSuffix);
        }

        if (Log.debugEnabled)
        {
            Log.d(logTag, (new StringBuilder()).append(manufacturerLabel).append(Build.MANUFACTURER).toString());
            Log.d(logTag, (new StringBuilder()).append(modelLogLabel).append(Build.MODEL).toString());
        }

        // The model is cut to 45 characters before it is trimmed, so leading spaces use up part of
        // that limit.
        String model = Build.MODEL;
        if(model.length() > 45)
        {
            model = model.substring(0, 45);
            if(Log.debugEnabled)
                Log.d(logTag, (new StringBuilder()).append(modelTruncatedLabel).append(model).toString());
        }

        StringBuilder identitySb = new StringBuilder();
	String manufacturerRaw = Build.MANUFACTURER;
        if(Log.debugEnabled)
            Log.d(logTag, (new StringBuilder()).append(identityLabel).append(manufacturerRaw).append("").toString());
        // Forces the manufacturer to exactly five characters: short names are padded with
        // padSuffix, then every name is cut to five. The substring call relies on the padding
        // bringing short names up to at least five characters.
        if(manufacturerRaw.length() < 5)
        {
            manufacturerRaw = manufacturerRaw.concat(padSuffix);
        }
        if(Log.debugEnabled)
            Log.d(logTag, (new StringBuilder()).append(identityLabel).append(manufacturerRaw).append("").toString());
        manufacturerRaw = manufacturerRaw.substring(0, 5);
        if(Log.debugEnabled)
            Log.d(logTag, (new StringBuilder()).append(identityLabel).append(manufacturerRaw).append("").toString());
        String replacementTarget = replacement;
        String maskingValue = MessageChecks.DEFAULT_VALUE;
        // invalidCharsRegex replaces unwanted characters with the base class's replacement.
        // sanitize then maps whatever remains to upper case and '='.
        String s1 = manufacturerRaw == null ? "" : manufacturerRaw.replaceAll(invalidCharsRegex, replacementTarget);
        if(Log.debugEnabled)
            Log.d(logTag, (new StringBuilder()).append(identityLabel).append(s1).append("").toString());
        String s2;
        StringBuilder identityFinalSb = identitySb.append(s1);
        if(model != null)
            s2 = model.trim().replaceAll(invalidCharsRegex, replacementTarget);
        else
            s2 = "";
        // The fragment is the five-character manufacturer immediately followed by the cleaned
        // model, with no separator between them.
        String identityFinal = identityFinalSb.append(s2).toString();
        if(Log.debugEnabled)
            Log.d(logTag, (new StringBuilder()).append(resultLabel).append(identityFinal).toString());
        sb.append(DeviceIdBase.sanitize(identityFinal));

        sb.append("");

        // App identifier.
        sb.append(this.appIdentity);

        return sb.toString();
    }

    /**
     * Tag types 2, 3, 6, 7 and 8 each append their own tag. Any other value returns without
     * appending, so the identity then carries no tag.
     */
    public final void appendTag(StringBuilder sb) {
        String tag;
        switch (this.tagType) {
            case 2:
                tag = tagTwo;
                break;
            case 3:
                tag = tagThree;
                break;
            case 6:
                tag = tagSix;
                break;
            case 7:
                tag = tagSeven;
                break;
            case 8:
                tag = tagEight;
                break;
            default: return;
        }
        sb.append(tag);
    }

    /**
     * Returns a new array holding a then b. Example: 16 bytes of a and 8 bytes of b give 24 bytes,
     * with b starting at index 16.
     */
    public static byte[] concat(byte[] a, byte[] b)
    {
        // A null a throws, while a null b returns a itself rather than a copy.
        if(a == null)
            throw new IllegalStateException(nullInputMessage);
        if(b == null)
        {
            if(Log.debugEnabled) {
                Log.d(logTag, logNoKeyMessage, new Object[] {a.length, ByteUtils.asString(a)});
            }
            return a;
        }
        // These two logs are not behind the debug check, so they run whenever both arrays are
        // present.
        Log.d(logTag, logInputMessage, new Object[] {a.length, ByteUtils.asString(a)});
        Log.d(logTag, logSaltMessage, new Object[] {b.length, ByteUtils.asString(b)});
        int l = a.length + b.length;
        byte result[] = new byte[l];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        if(Log.debugEnabled) {
            Log.d(logTag, logConcatMessage, new Object[] {l, ByteUtils.asString(result)});
        }
        return result;
    }

    // Initialize the constants.
    public static void initStrings(final boolean bSecVerify) {
        // With true, the assignments run twice, once through the nested call and once below, and
        // produce the same values either way.
        if (bSecVerify) {
            initStrings(false);
        }

        tagThree = xorDecode("");
        versionSuffix = xorDecode("");
        resultLabel = xorDecode("");
        tagSix = xorDecode("");
        logInputMessage = xorDecode("");
        baseIdPrefix = xorDecode("");
        logTag = xorDecode("");
        modelLogLabel = xorDecode("");
        modelTruncatedLabel = xorDecode("");
        logNoKeyMessage = xorDecode("");
        logConcatMessage = xorDecode("");
        tagSeven = xorDecode("");
        logSaltMessage = xorDecode("");
        manufacturerLabel = xorDecode("");
        nullInputMessage = xorDecode("");
        identityLabel = xorDecode("");
        padSuffix = xorDecode("");
        invalidCharsRegex = xorDecode("");
        tagTwo = xorDecode("");
        tagEight = xorDecode("");
    }

    /**
     * XORs each input character with the table entry at the same position and returns a string of
     * the same length. Input longer than 32767 characters would index past the end of the table.
     */
    public static String xorDecode(String encodedString)
    {
        if (decodeTable == null) {
            // First time through calculate the decode table once.
            decodeTable = new char[32767];
            int keyValue = 3;
            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the previous one, so the table must be filled in order
                // from index 0. Starting from 3, index 0 gives (3 + 3 + 14) % 63 = 20.
                keyValue = (keyValue + (keyValue^i) + 14) % 63;
                decodeTable[i] = (char)(keyValue);

            }
        }

        char[] decodedString = new char[encodedString.length()];
        char[] workStr = encodedString.toCharArray();
        for (int i = 0; i < encodedString.length(); i++) {
            decodedString[i] += (char)(workStr[i] ^ decodeTable[i]);
        }

        return new String(decodedString);
    }
}
