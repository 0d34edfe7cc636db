/*
 * Keeps EC public keys by name in memory and can mirror chosen ones into a JSON string in Android
 * preferences. The constructor obtains a KeyFactory, then loadEntries replays each stored entry
 * through addPublicKey without persisting. addPublicKey validates and stores a key, and when asked
 * to persist records it in pendingEntries and has saveEntries rewrite the whole stored list.
 * Messages, JSON field names and the preference key are static strings set by unmaskString at
 * class initialization.
 */
package app.keystore;

import com.netflix.mediaclient.util.PreferenceUtils;

import settings.KeySource;

import msl.agent.AgentLoginCallback;
import msl.agent.AgentSessionState;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Set;

import app.keys.KeyAlgorithm;
import app.keys.KeyDescriptor;
import app.keys.LoginCallback;
import app.keys.LoginSessionState;

import encoding.Base64Codec;
import encoding.Codecs;

import json.JsonList;
import json.JsonMap;
import json.JsonTokenizer;

import session.SessionState2;

public final class EcKeyStore implements KeySource {
    /**
     * Built on the first unmaskString call and reused afterwards; RsaKeyStore decodes its strings
     * through this same table.
     */
    public static char[] xorTable;
    static String notEcKeyMsg, invalidKeyMsg, keyFactoryErrorMsg, keyFactoryAlgorithm;
    static String nameKey, valueKey, listKey, storageKey;

    static {
        initStrings(false);
    }

    /**
     * A bad key spec or a non-EC key throws IllegalArgumentException before anything is stored,
     * leaving both maps unchanged.
     */
    public final void addPublicKey(String name, String keyBase64, boolean persist) {
        byte[] keyBytes = ((Base64Codec) Codecs.base64).decode(keyBase64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey pubKey;
        try {
            pubKey = keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(invalidKeyMsg, e);
        }
        if (!(pubKey instanceof ECPublicKey))
            throw new IllegalArgumentException(notEcKeyMsg);
        // An existing key under the same name is replaced.
        publicKeys.put(name, pubKey);

        if (persist
                && !SessionState2.isEmpty(name)
                && !SessionState2.isEmpty(keyBase64)) {
            // The key of the configured EC descriptor is not persisted.
            KeyDescriptor key = ((AgentSessionState) keyStore).keyConfig.getHolder().findByType(KeyAlgorithm.EC);
            // The match is by firstType name; if the holder has no EC descriptor, findByType
            // returns null and the name is persisted.
            if (key != null && key.firstType.name().equals(name))
                return;
            pendingEntries.put(name, keyBase64);
            try {
                // Save errors are swallowed, so the key stays usable in memory even if the
                // preference write fails.
                saveEntries();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Each call rewrites the full list, so stored content equals pendingEntries at the last save;
     * put takes the value first and the field name second, matching the optString reads in
     * loadEntries.
     */
    public synchronized final void saveEntries() {
        JsonMap json = new JsonMap();
        JsonList arr = new JsonList();
        for (String key : (Set<String>) pendingEntries.keySet()) {
            String pub = (String) pendingEntries.get(key);
            JsonMap entry = new JsonMap();
            entry.put((Object) key, nameKey);
            entry.put((Object) pub, valueKey);
            arr.items.add(entry);
        }
        json.put(arr, listKey);
        String text = json.toString();
        PreferenceUtils.putString(((AgentLoginCallback) environment).keyStore.context, storageKey, text);
    }

    /**
     * Returns null when no entry exists for the name.
     */
    public synchronized final PrivateKey getPrivateKey(String name) {
        return (PrivateKey) privateKeys.get(name);
    }

    public final void loadEntries() {
        try {
            // A ClassCastException from the environment cast is caught below, so loading then
            // yields no keys.
            String jsonStr = PreferenceUtils.getString(((AgentLoginCallback) environment).keyStore.context, storageKey, (String) null);
            // Null or empty text means nothing was stored; a missing list field likewise ends
            // loading quietly.
            if (SessionState2.isEmpty(jsonStr)) return;
            JsonMap root = new JsonMap(new JsonTokenizer(jsonStr));
            JsonList arr = root.optList(listKey);
            if (arr == null) return;
            for (int i = 0; i < arr.items.size(); ++i) {
                JsonMap entry = arr.getMap(i);
                String name = entry.optString(nameKey, "");
                String val = entry.optString(valueKey, "");
                // persist is false, so restored keys enter only publicKeys, not pendingEntries;
                // any exception, such as a rejected key, leaves the loop, keeping earlier keys and
                // skipping the rest.
                addPublicKey(name, val, false);
            }
        } catch (Throwable ignored) {}
    }

    public EcKeyStore(LoginSessionState store, LoginCallback env) {
        this.publicKeys = new HashMap();
        this.pendingEntries = new HashMap();
        this.privateKeys = new HashMap();
        this.keyStore = store;
        this.environment = env;
        try {
            // keyFactory and both cast fields must be set before loadEntries, because addPublicKey
            // and the preference lookup read them.
            this.keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(keyFactoryErrorMsg, e);
        }
        loadEntries();
    }

    public final LoginSessionState keyStore;
    public final LoginCallback environment;
    public final HashMap publicKeys;
    public final HashMap pendingEntries;
    public final KeyFactory keyFactory;
    public final HashMap privateKeys;

    public static void initStrings(boolean flag) {
        if (flag) initStrings(false);
        notEcKeyMsg = unmaskString("");
        nameKey = unmaskString("");
        valueKey = unmaskString("");
        invalidKeyMsg = unmaskString("");
        listKey = unmaskString("");
        keyFactoryAlgorithm = unmaskString("");
        storageKey = unmaskString("");
        keyFactoryErrorMsg = unmaskString("");
    }

    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String unmaskString(String input) {
        // Each entry is a seed reduced modulo 63, so it lies between 0 and 62.
        if (xorTable == null) {
            xorTable = new char[32767];
            int seed = 3;
            for (int i = 0; i < 32767; ++i) {
                seed = (seed + (seed ^ i) + 62) % 63;
                xorTable[i] = (char) seed;
            }
        }
        // Each output char is the input char XORed with the table entry at the same index, so
        // input longer than 32767 chars throws ArrayIndexOutOfBoundsException.
        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); ++i)
            result[i] += chars[i] ^ xorTable[i];
        return new String(result);
    }
}
