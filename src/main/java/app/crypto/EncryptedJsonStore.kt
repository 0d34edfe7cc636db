/*
 * Keeps a string-to-string map as a JSON object in memory and persists it as one encrypted,
 * Base64-encoded preference entry. initialize() must run first: it builds the AesGcmCipher, reads
 * and decrypts the stored entry, and parses it into data, falling back to an empty object. put()
 * Base64-encodes each value into data and, when the entry changes, calls save(). save() serializes
 * the whole object, encrypts it and writes it back under storageKey. get() reverses only the
 * per-value Base64 step, and get, put, save and the read block in initialize() all share the
 * instance lock.
 */
package app.crypto

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.Base64Codec
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.PreferenceStorage

public class EncryptedJsonStore(context: android.content.Context, settings: app.device.DeviceIdGenerator) : app.crypto.AbstractCryptoHolder(context, settings) {

    /**
     * Holds every entry as Base64 text under the caller's key; it is assigned by initialize(), so
     * touching it before that throws UninitializedPropertyAccessException.
     */
    lateinit var data: org.json.JSONObject

    /**
     * Created in initialize() from settings; save() uses it to encrypt the serialized map and
     * initialize() uses it to decrypt the stored one.
     */
    lateinit var cipher: app.crypto.AesGcmCipher

    @kotlin.jvm.Synchronized
    public fun get(key: String?): String? {
        if (key == null) {
            return null
        } else {
            // A missing key makes opt return null, and the method returns null without decoding.
            val encrypted = data.opt(key) as String? ?: return null
            // Decoding failures are logged and turned into a null result instead of propagating.
            try {
                return String(
                    Base64Codec.decode(encrypted),
                    java.nio.charset.Charset.forName(charset)
                )
            } catch (e: Throwable) {
                Log.logHandledException(e)
                return null
            }
        }
    }

    public override fun initialize() {
        cipher = app.crypto.AesGcmCipher(settings)
        val plainText = synchronized(this) {
            // Reads the whole persisted entry, which is null when nothing has been saved yet.
            val stored = PreferenceStorage.getString(context, storageKey, null)
            Log.debug(logTag, logPrefixRead + stored)
            var result: String? = null
            if (!MessageChecks.isEmpty(stored)) {
                try {
                    result = String(
                        cipher.decrypt(Base64Codec.decode(stored)),
                        java.nio.charset.Charset.forName(decryptCharset)
                    )
                } catch (e: Throwable) {
                    Log.error(logTag, decryptErrorMessage, e)
                    // An entry that cannot be decoded or decrypted is deleted, so later starts do
                    // not try to read it again and the next save() writes a new one.
                    PreferenceStorage.remove(context, storageKey)
                }
            }
            result
        }
        // Parsing runs outside the lock and outside the try, so plaintext that is not valid JSON
        // makes the JSONObject constructor throw to the caller.
        data = if (!MessageChecks.isEmpty(plainText)) {
            org.json.JSONObject(plainText)
        } else {
            Log.debug(logTag, logEmptyMessage)
            org.json.JSONObject()
        }
    }

    @kotlin.jvm.Synchronized
    public fun put(key: String?, value: String?) {
        // Null keys or values are ignored without logging.
        if (key == null || value == null) {
            return
        } else {
            try {
                val encrypted =
                    Base64Codec.encode(value.toByteArray())
                // Skips the write when the stored Base64 text already equals the new one, so an
                // unchanged value costs no re-encryption or preference write.
                if (MessageChecks.areEqual(encrypted, data.opt(key) as String?)) {
                    Log.debugFormat(logTag, logDuplicateMessage, key)
                } else {
                    data.put(key, encrypted)
                    // Each changed entry rewrites the entire map, so the cost of a put grows with
                    // the number of stored keys.
                    save()
                }
            } catch (e: Throwable) {
                // Any failure, including one from save(), is logged and swallowed, and an entry
                // already put into data stays there even if persisting failed.
                Log.logHandledException(e)
            }
            return
        }
    }

    @kotlin.jvm.Synchronized
    public fun save() {
        val plainText = data.toString()
        // Encrypts the full JSON text of data at once, not single entries.
        val encrypted = cipher.encrypt(plainText.toByteArray())
        val base64Encoded = Base64Codec.encode(encrypted)
        Log.debug(logTag, logPrefixEncrypted + base64Encoded)
        PreferenceStorage.putString(context, storageKey, base64Encoded)
    }

    companion object {
        @JvmField
        var xorKeys2: CharArray? = null
        lateinit var storageKey: String
        lateinit var exceptionParamName: String
        lateinit var charset: String
        lateinit var logPrefixPlain: String
        lateinit var decryptErrorMessage: String
        lateinit var logPrefixEncrypted: String
        lateinit var decryptCharset: String
        lateinit var logEmptyMessage: String
        lateinit var logPrefixDecrypted: String
        lateinit var logPrefixLoaded: String
        lateinit var logPrefixRead: String
        lateinit var logDuplicateMessage: String
        lateinit var logTag: String

        /**
         * Resolves every string field at class load, before any instance method reads them.
         */
        init {
            initStrings3(false)
        }

        // XOR-decodes a string against a key table that is built on first use
        @JvmStatic
        fun decodeString(encrypted: String): String {
            // Builds the key table once and caches it in xorKeys2; each entry is a value mod 63,
            // so it lies in 0..62. First step: (3 xor 0) + 3 + 63 = 69, and 69 % 63 = 6, so
            // keys[0] is 6.
            val keys = xorKeys2 ?: CharArray(32767).also { newKeys ->
                xorKeys2 = newKeys
                var state = 3
                for (i in 0 until 32767) {
                    state = (state xor i) + state + 63
                    state %= 63
                    newKeys[i] = state.toChar()
                }
            }
            val result = CharArray(encrypted.length)
            val encryptedChars = encrypted.toCharArray()
            // result starts as zero chars, so each output char is the input char XORed with the
            // key at the same index; input longer than 32767 chars indexes past the table and
            // throws.
            for (i in encrypted.indices) {
                result[i] = (result[i].toInt() + (encryptedChars[i].toInt() xor keys[i].toInt())).toChar()
            }
            return String(result)
        }

        fun initStrings3(reinit: Boolean) {
            // With reinit true, the nested call assigns every field and the assignments below then
            // run a second time.
            if (reinit) {
                initStrings3(false)
            }
            exceptionParamName = decodeString("")
            charset = decodeString("")
            logPrefixPlain = decodeString("")
            decryptErrorMessage = decodeString("")
            logPrefixEncrypted = decodeString("")
            decryptCharset = decodeString("")
            logEmptyMessage = decodeString("")
            logPrefixDecrypted = decodeString("")
            logPrefixLoaded = decodeString("")
            logPrefixRead = decodeString("")
            logDuplicateMessage = decodeString("")
            logTag = decodeString("")
            storageKey = decodeString("")
        }
    }
}
