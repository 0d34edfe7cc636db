/*
 * Turns a DeviceIdGenerator into a finished device id. The constructor reads a salt from
 * SaltProvider and builds the generator. generate then sanitises the identity, HMACs the
 * generator's key bytes and assembles deviceId, systemKey, deviceInfo and fullId on the generator.
 * It persists deviceId and systemKey through PreferenceUtils and registers deviceId with the
 * logger. The labels, key, algorithm name and preference keys are static strings that initStrings
 * decodes when the class loads.
 */
package app.device;

import android.content.Context;

import drm.LoginCompletionListener;

import app.crypto.ClientDefaults;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Esn;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ByteUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.nfgsdk.internal.SaltProvider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives the device id from an HMAC of the generator's key bytes and stores it.
 */
public final class DeviceIdManager {

    static String hmacKey;
    static String charsetName;
    static String debugMessage;
    static String logPrefix;
    static String versionSuffix;
    static String esnStorageKey;
    static String packageLogMessage;
    static String baseIdPrefix;
    static String hmacErrorMessage;
    static String macAlgorithm;
    static String fingerprintStorageKey;
    static String logMsgFormat;
    static String keyLogPrefix;
    static String logTag;
    static String errorTag;

    static {
        initStrings(false);
    }

    public final Context context;
    public final DeviceIdGenerator identityGenerator;


    /**
     * context must be assigned before createGenerator runs, because createGenerator reads it to
     * reach the application context.
     */
    public DeviceIdManager(Context context, int tagType, LoginCompletionListener listener) {
        this.context = context;
        identityGenerator = createGenerator(tagType, listener);
    }

    /**
     * Each call recomputes every field on the generator and rewrites both stored preferences.
     */
    public final DeviceIdGenerator generate() {
        // Create a sanitized identity.
        identityGenerator.sanitizedId = DeviceIdBase.sanitize(identityGenerator.identity);

        // Use the generator's key bytes as the raw main key.
        identityGenerator.rawBytes = identityGenerator.keyBytes;
        if (Log.debugEnabled) {
            Log.d(
                    logTag,
                    (new StringBuilder())
                            .append(keyLogPrefix)
                            .append(ByteUtils.asString(identityGenerator.rawBytes))
                            .toString());
            String defaultName = ClientDefaults.DEFAULT_NAME;
            Log.d(logTag, debugMessage);
        }

        String key;
        try {
            String defaultKeyName = ClientDefaults.DEFAULT_NAME;

            String hmacKey = DeviceIdManager.hmacKey;

            // The algorithm name and key come from the decoded statics, and the key text is
            // converted to bytes with charsetName.
            final Mac mac = Mac.getInstance(macAlgorithm);

            byte keyArray[] = hmacKey.getBytes(charsetName);

            mac.init(new SecretKeySpec(keyArray, macAlgorithm));

            key = ByteUtils.asString(mac.doFinal(identityGenerator.rawBytes));
        } catch (Throwable t) {
            // Any failure, including an unknown algorithm or charset, falls back to the string
            // form of the raw key bytes. deviceId is still produced, just not from an HMAC.
            Log.e(logTag, hmacErrorMessage, new Object[]{t});
            key = ByteUtils.asString(identityGenerator.rawBytes);
        }

        // deviceId is assigned inside the log call's argument list, so the assignment runs whether
        // or not logging is enabled. Moving it into a debug-only block would leave deviceId null.
        // It is built from the prefix, sanitizedId, suffix, '0' and the sanitised key, in that
        // order.
        Log.d(logTag, logMsgFormat, new Object[]{
                identityGenerator.deviceId = DeviceIdBase.prefix
                        + identityGenerator.sanitizedId + DeviceIdBase.suffix + '0'
                        + DeviceIdBase.sanitize(key)
        });
        // Keep our generated id as "deviceId" and the identity portion
        // as "systemKey".
        identityGenerator.systemKey = DeviceIdFormatter.format(new IdPair(identityGenerator.appIdentity, DeviceIdBase.sanitize(key)));

        // set the deviceInfo member of the base class.
        identityGenerator.deviceInfo = DeviceIdBase.buildDeviceInfo();
        // DEBUG: dump the deviceInfo.
        if (Log.debugEnabled) {
            Log.d(logTag, (new StringBuilder()).append(logPrefix).append(identityGenerator.deviceInfo).append("").toString());
        }

        // fullId repeats the identity's leading prefix, tag and version parts, without the device
        // fragment or app identity.
        StringBuilder sb = new StringBuilder(DeviceIdBase.prefix);
        sb.append(baseIdPrefix);
        identityGenerator.appendTag(sb);

        if (identityGenerator.version == 1) {
            sb.append(versionSuffix);
        }

        identityGenerator.fullId = sb.toString();

        if (identityGenerator.fullId.endsWith("")) {
            int lastOldStrIndex = identityGenerator.fullId.lastIndexOf("") + 1;
            if (lastOldStrIndex > 0) {
              identityGenerator.fullId = identityGenerator.fullId.substring(0, lastOldStrIndex);
            }
        }
        // Read the previously stored device ID.
       identityGenerator.storedId = PreferenceUtils.getString(context, esnStorageKey, null);

        // Write back the ID for the new device.
        PreferenceUtils.putString(context, esnStorageKey, identityGenerator.deviceId);

        // Register the device ID with the logger.
        Esn esnMetricObj = new Esn(identityGenerator.deviceId);
        // storedId was read before the write above, so it holds the id saved by the previous
        // generate call, or null on the first run.
        Logger.INSTANCE.addContext(esnMetricObj);

        PreferenceUtils.getString(context, fingerprintStorageKey, null);
        // systemKey is stored under its own preference key, separate from deviceId.
        PreferenceUtils.putString(context, fingerprintStorageKey, identityGenerator.systemKey);

        Log.d(errorTag, packageLogMessage, new Object[]{context.getPackageName(), identityGenerator.deviceId});

        return identityGenerator;
    }

    /**
     * The salt is the SaltProvider's salt string encoded with the platform default charset, so the
     * same string yields the same bytes only where that default matches.
     */
    public final DeviceIdGenerator createGenerator(int tagType, LoginCompletionListener listener) {

        SaltProvider ac = SaltProvider.getInstance(context.getApplicationContext());
        byte[]key =  ac.getSalt().getBytes();
        final byte salt[] = key;

        return new DeviceIdGenerator(salt, tagType, listener);
    }

    /**
     * With true, the assignments run twice through the nested call, with identical results.
     */
    public static void initStrings(final boolean bSecVerify) {
        if (bSecVerify) {
            initStrings(false);
        }

        // hmacKey, charsetName and macAlgorithm must decode to a usable key, charset and algorithm
        // name, or generate falls back to the string form of the raw bytes.
        hmacKey = DeviceIdGenerator.xorDecode("");

        charsetName = DeviceIdGenerator.xorDecode("");

        debugMessage = DeviceIdGenerator.xorDecode("");

        logPrefix = DeviceIdGenerator.xorDecode("");

        versionSuffix = DeviceIdGenerator.xorDecode("");

        esnStorageKey = DeviceIdGenerator.xorDecode("");

        packageLogMessage = DeviceIdGenerator.xorDecode("");

        baseIdPrefix = DeviceIdGenerator.xorDecode("");

        hmacErrorMessage = DeviceIdGenerator.xorDecode("");

        macAlgorithm = DeviceIdGenerator.xorDecode("");

        fingerprintStorageKey = DeviceIdGenerator.xorDecode("");

        logMsgFormat = DeviceIdGenerator.xorDecode("");

        keyLogPrefix = DeviceIdGenerator.xorDecode("");

        logTag = DeviceIdGenerator.xorDecode("");

        errorTag = DeviceIdGenerator.xorDecode("");
    }

}
