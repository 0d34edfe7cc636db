/*
 * Keeps RSA public keys by name, following the same load, validate and save cycle as the EC store.
 * The constructor gets a KeyFactory and restores stored entries through addPublicKey with persist
 * off. putPublicKey is the persisting entry point; it adds the key and rewrites the preference
 * JSON from pendingEntries. Its static strings are decoded with EcKeyStore.unmaskString, so
 * loading this class also initializes EcKeyStore and its table.
 */
package app.keystore;

import com.netflix.mediaclient.util.PreferenceUtils;

import settings.SocketSink;

import msl.agent.AgentLoginCallback;
import msl.agent.AgentSessionState;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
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

public final class RsaKeyStore implements SocketSink {
    static String notRsaKeyMsg, invalidKeyMsg, keyFactoryErrorMsg, keyFactoryAlgorithm;
    static String nameKey, valueKey, listKey, storageKey;

    static {
        // Runs at class load, before any constructor, so the factory algorithm and storage key
        // exist when they are first read.
        initStrings(false);
    }

    public synchronized final void putPublicKey(String name, String keyBase64) {
        // Holds this store's lock across validation, storage and the save, so concurrent
        // putPublicKey calls do not interleave.
        addPublicKey(name, keyBase64, true);
    }

    public final void addPublicKey(String name, String keyBase64, boolean persist) {
        byte[] keyBytes = ((Base64Codec) Codecs.base64).decode(keyBase64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey pubKey;
        try {
            pubKey = keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
            // The cause is kept in the exception; neither map has been changed at this point.
            throw new IllegalArgumentException(invalidKeyMsg, e);
        }
        if (!(pubKey instanceof RSAPublicKey))
            throw new IllegalArgumentException(notRsaKeyMsg);
        // Later entries under an existing name replace earlier ones.
        publicKeys.put(name, pubKey);

        if (persist
                && !SessionState2.isEmpty(name)
                && !SessionState2.isEmpty(keyBase64)) {
            // The key of the configured RSA descriptor is not persisted.
            KeyDescriptor key = ((AgentSessionState) keyStore).keyConfig.getHolder().findByType(KeyAlgorithm.RSA);
            // A name equal to the RSA descriptor's firstType name stays in memory only; with no
            // RSA descriptor every name is saved.
            if (key != null && key.firstType.name().equals(name))
                return;
            pendingEntries.put(name, keyBase64);
            try {
                // Failure here is ignored; the key is still in publicKeys.
                saveEntries();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Writes a list of name and value objects under listKey, replacing whatever text was stored
     * before.
     */
    public synchronized final void saveEntries() {
        JsonMap jsonObj = new JsonMap();
        JsonList jsonArr = new JsonList();
        for (String key : (Set<String>) pendingEntries.keySet()) {
            String pub = (String) pendingEntries.get(key);
            JsonMap entry = new JsonMap();
            entry.put((Object) key, nameKey);
            entry.put((Object) pub, valueKey);
            jsonArr.items.add(entry);
        }
        jsonObj.put(jsonArr, listKey);
        String text = jsonObj.toString();
        PreferenceUtils.putString(((AgentLoginCallback) environment).keyStore.context, storageKey, text);
    }

    public synchronized final PrivateKey getPrivateKey(String name) {
        // Null when nothing is stored under the name.
        return (PrivateKey) privateKeys.get(name);
    }

    public final void loadEntries() {
        try {
            String jsonStr = PreferenceUtils.getString(((AgentLoginCallback) environment).keyStore.context, storageKey, (String) null);
            // Null or empty text means nothing to restore.
            if (SessionState2.isEmpty(jsonStr)) return;
            JsonMap jsonObj = new JsonMap(new JsonTokenizer(jsonStr));
            JsonList jsonArr = jsonObj.optList(listKey);
            if (jsonArr == null) return;
            for (int i = 0; i < jsonArr.items.size(); ++i) {
                JsonMap entry = jsonArr.getMap(i);
                String name = entry.optString(nameKey, "");
                String pub = entry.optString(valueKey, "");
                // Restored keys skip pendingEntries, since persist is false; a thrown exception
                // ends the loop, keeping keys added before it.
                addPublicKey(name, pub, false);
            }
        } catch (Throwable ignored) {}
    }

    public RsaKeyStore(LoginSessionState state, LoginCallback env) {
        this.publicKeys = new HashMap();
        this.pendingEntries = new HashMap();
        this.privateKeys = new HashMap();
        this.keyStore = state;
        this.environment = env;
        try {
            // Must succeed before loadEntries, which uses the factory; failure becomes
            // IllegalStateException and loading never runs.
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
        keyFactoryErrorMsg = EcKeyStore.unmaskString("");
        listKey = EcKeyStore.unmaskString("");
        storageKey = EcKeyStore.unmaskString("");
        nameKey = EcKeyStore.unmaskString("");
        valueKey = EcKeyStore.unmaskString("");
        keyFactoryAlgorithm = EcKeyStore.unmaskString("");
        notRsaKeyMsg = EcKeyStore.unmaskString("");
        invalidKeyMsg = EcKeyStore.unmaskString("");
    }
}
