/*
 * Base for crypto contexts that wrap one optional Encryptor and one optional Signer, each built in
 * the constructor from a SecretKey whose algorithm name is matched against configured strings.
 * encrypt, decrypt, sign and verify delegate to those parts and throw MslCryptoException with a
 * NOT_SUPPORTED code when the needed part is absent. Envelope parse or encode failures are
 * rewrapped with their own error codes. decrypt and verify catch every Throwable and rethrow it
 * unchanged through sneakyThrow, so checked exceptions leave them without a throws clause.
 */
package app.msl.crypto;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

import java.util.Random;

import javax.crypto.SecretKey;

import app.error.EncryptionAlgorithm;
import app.error.ErrorCode;
import app.error.SignatureAlgorithm;
import q4.EncodedObject;
import q4.EncoderFactory;
import q4.EncoderFormat;
import v4.ProtocolContext;

/**
 * <p>Base crypto context implementation.</p>
 */
public abstract class BaseCryptoContext extends CryptoContext {
    /**
     * Key algorithm names matched in createEncryptor and createSigner, plus error texts, all set
     * by initStrings when the class loads.
     */
    static String encryptKeyAlgorithm;
    static String invalidEncryptKeyMessage;
    static String missingEncryptorMessage;

    static String missingCipherMessage;
    static String unsupportedKeyMessage;
    static String primaryKeyAlgorithm;

    static String secondaryKeyAlgorithm;
    static String missingSignerMessage;

    /**
     * Null when no encryption key was given; encrypt and decrypt then fail with
     * ENCRYPT_NOT_SUPPORTED or DECRYPT_NOT_SUPPORTED.
     */
    public final Encryptor encryptor;
    /**
     * Null when no signing key was given; sign and verify then fail with their NOT_SUPPORTED
     * codes.
     */
    public final Signer signer;
    public final String keyId;
    /**
     * Passed together with keyId to every encrypt call.
     */
    public final EnvelopeMode mode;

    /**
     * Create a new crypto context with the provided encryption and signing keys.
     *
     * @param ctx protocol context supplying the random source.
     * @param encryptionKey encryption key.
     * @param hmacKey signing key.
     * @param mode the envelope mode.
     * @param group the key identity passed to the encryptor.
     */
    public BaseCryptoContext(final ProtocolContext ctx, final SecretKey encryptionKey, final SecretKey hmacKey, final EnvelopeMode mode, final String group) {
        // The encryptor is built first, so an unsupported encryption key throws
        // IllegalArgumentException before the signing key is examined; a null key leaves its part
        // null instead of failing.
        encryptor = BaseCryptoContext.createEncryptor(encryptionKey, ctx.getRandom());
        signer = BaseCryptoContext.createSigner(hmacKey);
        keyId = group;
        this.mode = mode;
    }

    @Override
    public final byte[] decrypt(final byte[] ciphertext, final EncoderFactory encoder) {
        try {
            // An encryptor that lacks a cipher key is treated the same as no encryptor.
            if (this.encryptor == null || this.encryptor.cipherKey == null) {
                throw new MslCryptoException(ErrorCode.DECRYPT_NOT_SUPPORTED, missingCipherMessage);
            } try {
                final EncodedObject encode = encoder.parseObject(ciphertext);
                // The ciphertext bytes are parsed into an encoded object, whose version is read
                // and used with it to build the envelope that the encryptor decrypts.
                final CiphertextData ciphertextData = new CiphertextData(encode, CiphertextData.readVersion(encode));
                return this.encryptor.decrypt(ciphertextData);
            } catch (MslEncoderException | MslEncodingException ex) {
                // Only encoder and encoding failures are rewrapped here; an exception from
                // encryptor.decrypt passes unchanged to the outer catch.
                throw new MslCryptoException(ErrorCode.CIPHERTEXT_ENVELOPE_PARSE_ERROR, (Throwable) ex);
            }
        } catch (final Throwable thrown) {
            // Rethrows the original throwable as it is; the throw keyword satisfies the compiler
            // even though sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] encrypt(final byte[] plaintext, final EncoderFactory encoder, final EncoderFormat format)
            throws MslCryptoException {
        if (encryptor == null || encryptor.cipherKey == null) {
            throw new MslCryptoException(ErrorCode.ENCRYPT_NOT_SUPPORTED, BaseCryptoContext.missingEncryptorMessage);
        }
        try {
            // Encrypts into an envelope tagged with mode and keyId, turns it into an encoded
            // object in the requested format, and encodes that to bytes.
            return encoder.encodeObject(encryptor.encrypt(plaintext, mode, keyId).toEncodedObject(encoder, format), format);
        } catch (MslEncoderException ex) {
            throw new MslCryptoException(ErrorCode.CIPHERTEXT_ENVELOPE_ENCODE_ERROR, (Throwable) ex);
        }
    }

    public static Signer createSigner(final SecretKey key) {
        // A null key gives no algorithm; otherwise the name picks PRIMARY or SECONDARY, and any
        // other name gives null.
        final SignatureAlgorithm signingKeyClass = (key != null) ? ((key.getAlgorithm().equals(BaseCryptoContext.primaryKeyAlgorithm)) ? SignatureAlgorithm.PRIMARY : (key.getAlgorithm().equals(BaseCryptoContext.secondaryKeyAlgorithm)) ? SignatureAlgorithm.SECONDARY : null) : null;
        if (signingKeyClass == SignatureAlgorithm.PRIMARY) {
            return new PrimarySigner(key);
        } else if (signingKeyClass == SignatureAlgorithm.SECONDARY) {
            return new SecondarySigner(key);
        } else if (key == null) {
            return null;
        } else {
            throw new IllegalArgumentException(BaseCryptoContext.unsupportedKeyMessage);
        }
    }

    public static Encryptor createEncryptor(final SecretKey key, final Random random) {
        // Only one algorithm name is accepted for encryption; a null key returns null, and any
        // other name throws.
        final EncryptionAlgorithm encryptionKeyClass = (key != null) ? ((key.getAlgorithm().equals(BaseCryptoContext.encryptKeyAlgorithm)) ? EncryptionAlgorithm.PRIMARY : null) : null;
        if (encryptionKeyClass == EncryptionAlgorithm.PRIMARY && key != null) {
            return new Encryptor(random, key);
        } else if (key == null) {
            return null;
        } else {
            throw new IllegalArgumentException(BaseCryptoContext.invalidEncryptKeyMessage);
        }
    }

    @Override
    public final byte[] sign(final byte[] data, final EncoderFactory encoder, final EncoderFormat format) throws MslCryptoException {
        if (signer == null) {
            throw new MslCryptoException(ErrorCode.SIGN_NOT_SUPPORTED, BaseCryptoContext.missingSignerMessage);
        }
        try {
            // The signature envelope is serialized in the caller's format; an encoder failure
            // becomes SIGNATURE_ENVELOPE_ENCODE_ERROR.
            return signer.sign(data).toBytes(encoder, format);
        } catch (MslEncoderException ex) {
            throw new MslCryptoException(ErrorCode.SIGNATURE_ENVELOPE_ENCODE_ERROR, (Throwable) ex);
        }
    }

    @Override
    public final boolean verify(final byte[] data, final byte[] signature, final EncoderFactory encoder) {
        try {
            if (signer == null) {
                throw new MslCryptoException(ErrorCode.VERIFY_NOT_SUPPORTED, BaseCryptoContext.missingSignerMessage);
            } try {
                // The signature bytes are parsed into an envelope before the signer checks it
                // against data, so a malformed envelope becomes SIGNATURE_ENVELOPE_PARSE_ERROR
                // instead of a false result.
                return signer.verify(data, SignatureData.parse(signature, encoder));
            } catch (MslEncodingException ex) {
                throw new MslCryptoException(ErrorCode.SIGNATURE_ENVELOPE_PARSE_ERROR, (Throwable) ex);
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes all eight fields with EventSink.decode; a true flag makes a full first pass with
     * false and then assigns them again.
     */
    public static void initStrings(boolean isFromResume) {
        if (isFromResume) {
            BaseCryptoContext.initStrings(false);
        }
        BaseCryptoContext.missingEncryptorMessage = EventSink.decode("");
        BaseCryptoContext.encryptKeyAlgorithm = EventSink.decode("");
        BaseCryptoContext.invalidEncryptKeyMessage = EventSink.decode("");
        BaseCryptoContext.primaryKeyAlgorithm = EventSink.decode("");
        BaseCryptoContext.missingCipherMessage = EventSink.decode("");
        BaseCryptoContext.secondaryKeyAlgorithm = EventSink.decode("");
        BaseCryptoContext.missingSignerMessage = EventSink.decode("");
        BaseCryptoContext.unsupportedKeyMessage = EventSink.decode("");
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        BaseCryptoContext.initStrings(false);
    }
}
