/*
 * Acts as a crypto context that hands encryption, decryption, signing and verification to a Crypto
 * object taken from an Agent. It uses an encryption key Token, a signing key Token and a
 * wrapping-key Envelope. It is built either from saved Params, which restores the wrapping key, or
 * from key-exchange data, which creates a new one; toParams writes the saved form back. Failures
 * inside each operation are rewrapped as WidevineContextException, except that verify keeps
 * MslCryptoException and turns encoding errors into one.
 */
package app.error;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.WidevineContextException;
import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

import java.util.Objects;
import java.util.Random;

import app.context.Session;
import app.encoding.Options;
import app.encoding.ParsedObject;
import app.encoding.Wrapper;
import app.exchange.SignParams;
import app.exchange.WrapParams;
import app.keys.KeySource;
import app.msl.crypto.CiphertextData;
import app.msl.crypto.Header;
import app.msl.crypto.SignatureData;
import app.params.Params;
import app.util.TextChecks;

import msl.agent.Agent;
import msl.agent.Crypto;

public final class WrapCryptoContext extends Header
{
    static String encryptFailure;
    static String wrappingKeyName;
    static String decryptFailure;
    static String wrappingFlagName;
    static String encryptionKeyName;
    static String nullKeyStoreMessage;
    static String keyFlagName;
    static String closeText;
    static String verifyFailure;
    static String missingEncryptionKey;
    static String separatorC;
    static String signFailureGeneric;
    static String missingSigningKey;
    static String separatorB;
    static String signingKeyName;
    static String separatorA;
    static String signFailure;
    static String headerOpen;
    /**
     * Source of the Random that encrypt uses to draw a fresh IV on each call.
     */
    public final Session session;
    public final Token encryptionKey;
    public final Token signingKey;
    /**
     * Its token text is what toParams saves under wrappingKeyName, and the Params constructor
     * restores it from there.
     */
    public final transient Envelope wrappingKey;

    static
    {
        initStrings(false);
    }

    /**
     * Rebuilds a context from saved Params. The encryption key is read with getString, while the
     * signing key, the wrapping key and the flag are read with optString. keysource must be an
     * Agent, or the cast throws ClassCastException. The Crypto is chosen before the session is
     * checked for null.
     */
    public WrapCryptoContext(KeySource keysource, Session session1, Params params)
        throws RestoreKeyFailedException
    {
        String s = params.getString(encryptionKeyName);
        String s1 = params.optString(signingKeyName);
        String s2 = params.optString(wrappingKeyName);
        String s3 = params.optString(wrappingFlagName);
        // An empty flag selects the Agent's default Crypto. Any other value names the Crypto to
        // look up.
        boolean flag = TextChecks.isEmpty(s3);
        Agent agent = (Agent)keysource;
        Crypto crypto1;
        if (flag)
        {
            crypto1 = agent.getCrypto();
            Objects.toString(crypto1);
        } else
        {
            crypto1 = agent.getCrypto(s3);
            Objects.toString(crypto1);
            // Fall back to the default crypto when none is registered under the given name
            if (crypto1 == null)
            {
                crypto1 = agent.getCrypto();
            }
        }
        crypto = crypto1;
        if (session1 == null)
        {
            throw new IllegalStateException(nullKeyStoreMessage);
        }
        session = session1;
        encryptionKey = new Token(s);
        // Token rejects empty text with IllegalStateException, so an optional key that comes back
        // empty still stops construction here or on the next line.
        signingKey = new Token(s1);
        wrappingKey = crypto.restoreKey(new Token(s2));
    }

    /**
     * Builds a fresh context during key exchange. It always uses the Agent's default Crypto and
     * takes both key Tokens from the SignParams. createKey then derives the wrapping Envelope from
     * the WrapParams, the key data and those two Tokens, so the Tokens must exist first.
     */
    public WrapCryptoContext(KeySource keysource, Session session1, WrapParams wrapparams, SignParams signparams)
    {
        crypto = ((Agent)keysource).getCrypto();
        Objects.toString(crypto);
        session = session1;
        encryptionKey = new Token(signparams.getEncryptionKey());
        signingKey = new Token(signparams.getSigningKey());
        wrappingKey = crypto.createKey(wrapparams, signparams.getKeyData(), encryptionKey, signingKey);
    }

    /**
     * Parses the input through the wrapper into CiphertextData, then decrypts its data with its iv
     * using the wrapping and encryption keys. Empty ciphertext returns an empty array without
     * calling crypto, which matches encrypt storing empty ciphertext for empty plaintext.
     */
    @Override
    public final byte[] decrypt(byte abyte0[], Wrapper wrapper)
    {
        try
        {
            if (encryptionKey == null)
            {
                // This is thrown outside the inner try, so the outer catch passes it on unchanged
                // instead of wrapping it.
                throw new MslCryptoException(BaseErrorCode.DECRYPT_NOT_SUPPORTED, missingEncryptionKey);
            }
            try
            {
                if (false)
                {
                    throw (DecryptFailedException)null;
                }
                ParsedObject parsedobject = wrapper.parseObject(abyte0);
                CiphertextData ciphertextdata = new CiphertextData(parsedobject, CiphertextData.readKeyId(parsedobject));
                byte abyte1[] = ciphertextdata.data;
                if (abyte1.length == 0)
                {
                    return new byte[0];
                }
                byte abyte2[] = ciphertextdata.iv;
                return crypto.decrypt(wrappingKey, encryptionKey, abyte1, abyte2);
            }
            catch (DecryptFailedException decryptfailedexception)
            {
                // Attaches the failure's own cause when there is one, and otherwise the
                // DecryptFailedException itself. encrypt, verify and sign unwrap their failures
                // the same way.
                Throwable throwable = decryptfailedexception.getCause() != null ? decryptfailedexception.getCause() : decryptfailedexception;
                throw new WidevineContextException(decryptFailure, throwable);
            }
            catch (Throwable throwable1)
            {
                throw new WidevineContextException(decryptFailure, throwable1);
            }
        }
        catch (Throwable throwable2)
        {
            // rethrow lets a checked exception such as MslCryptoException leave this method even
            // though decrypt does not declare it.
            throw rethrow(throwable2);
        }
    }

    /**
     * Draws a new 16-byte IV from the session's Random on every call. Empty plaintext skips crypto
     * and gives empty ciphertext. The IV and ciphertext go into a CiphertextData that the wrapper
     * encodes, which is the form decrypt later parses.
     */
    @Override
    public final byte[] encrypt(byte abyte0[], Wrapper wrapper, Options options)
        throws MslCryptoException
    {
        if (encryptionKey == null)
        {
            throw new MslCryptoException(BaseErrorCode.ENCRYPT_NOT_SUPPORTED, missingEncryptionKey);
        }
        try
        {
            if (false)
            {
                throw (EncryptFailedException)null;
            }
            Random random = session.getRandom();
            byte abyte1[] = new byte[16];
            random.nextBytes(abyte1);
            byte abyte2[] = abyte0.length != 0 ? crypto.encrypt(wrappingKey, encryptionKey, abyte0, abyte1) : new byte[0];
            return wrapper.encodeObject(new CiphertextData("", abyte1, abyte2).toObject(wrapper, options), options);
        }
        catch (EncryptFailedException encryptfailedexception)
        {
            Throwable throwable = encryptfailedexception.getCause() != null ? encryptfailedexception.getCause() : encryptfailedexception;
            throw new WidevineContextException(encryptFailure, throwable);
        }
        catch (Throwable throwable1)
        {
            throw new WidevineContextException(encryptFailure, throwable1);
        }
    }

    /**
     * Writes back what the Params constructor reads: the text of both key Tokens, the wrapping
     * Envelope's token text, and keyFlagName under the flag entry. Each put passes the value
     * before its entry name. A context restored from this output therefore looks up its Crypto by
     * keyFlagName rather than using the default.
     */
    public final Params toParams()
    {
        Params params = new Params();
        params.put((Object)encryptionKey.text, encryptionKeyName);
        params.put((Object)signingKey.text, signingKeyName);
        params.put((Object)wrappingKey.token.text, wrappingKeyName);
        crypto.ensureReady();
        params.put((Object)keyFlagName, wrappingFlagName);
        return params;
    }

    /**
     * Parses the signature bytes as SignatureData, then asks crypto to check its raw signature
     * against the data using the wrapping and signing keys. A parse error becomes a
     * MslCryptoException with SIGNATURE_ENVELOPE_PARSE_ERROR.
     */
    @Override
    public final boolean verify(byte abyte0[], byte abyte1[], Wrapper wrapper)
    {
        try
        {
            if (signingKey == null)
            {
                throw new MslCryptoException(BaseErrorCode.VERIFY_NOT_SUPPORTED, missingSigningKey);
            }
            try
            {
                if (false)
                {
                    throw (MslEncodingException)null;
                }
                if (false)
                {
                    throw (VerifyFailedException)null;
                }
                SignatureData signaturedata = SignatureData.parse(abyte1, wrapper);
                return crypto.verify(wrappingKey, signingKey, abyte0, signaturedata.signature);
            }
            catch (MslEncodingException mslencodingexception)
            {
                throw new MslCryptoException(BaseErrorCode.SIGNATURE_ENVELOPE_PARSE_ERROR, mslencodingexception);
            }
            catch (MslCryptoException mslcryptoexception)
            {
                // Caught before the Throwable handler so that a crypto error keeps its own error
                // code instead of being wrapped.
                throw mslcryptoexception;
            }
            catch (VerifyFailedException verifyfailedexception)
            {
                Throwable throwable = verifyfailedexception.getCause() != null ? verifyfailedexception.getCause() : verifyfailedexception;
                throw new WidevineContextException(verifyFailure, throwable);
            }
            catch (Throwable throwable1)
            {
                throw new WidevineContextException(verifyFailure, throwable1);
            }
        }
        catch (Throwable throwable2)
        {
            throw rethrow(throwable2);
        }
    }

    /**
     * Signs the data with the wrapping and signing keys and encodes the raw signature as
     * SignatureData, the form that verify parses. A SignFailedException is reported with
     * signFailure, and any other failure with signFailureGeneric.
     */
    @Override
    public final byte[] sign(byte abyte0[], Wrapper wrapper, Options options)
        throws MslCryptoException
    {
        Token token = signingKey;
        if (token == null)
        {
            throw new MslCryptoException(BaseErrorCode.SIGN_NOT_SUPPORTED, missingSigningKey);
        }
        try
        {
            if (false)
            {
                throw (SignFailedException)null;
            }
            byte abyte1[] = crypto.sign(wrappingKey, token, abyte0);
            return new SignatureData(abyte1).encode(wrapper, options);
        }
        catch (SignFailedException signfailedexception)
        {
            Throwable throwable = signfailedexception.getCause() != null ? signfailedexception.getCause() : signfailedexception;
            throw new WidevineContextException(signFailure, throwable);
        }
        catch (Throwable throwable1)
        {
            throw new WidevineContextException(signFailureGeneric, throwable1);
        }
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder(headerOpen)).append(encryptionKey).append(separatorA).append(signingKey).append(separatorB).append(session).append(separatorC).append(wrappingKey).append(closeText).toString();
    }

    /**
     * Loads all eighteen message, separator and key-name texts. The constructors and toParams
     * depend on the key names, and the static block loads them before either can run.
     */
    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        encryptFailure = EventSink.decode("");
        wrappingKeyName = EventSink.decode("");
        decryptFailure = EventSink.decode("");
        wrappingFlagName = EventSink.decode("");
        encryptionKeyName = EventSink.decode("");
        nullKeyStoreMessage = EventSink.decode("");
        keyFlagName = EventSink.decode("");
        closeText = EventSink.decode("");
        verifyFailure = EventSink.decode("");
        missingEncryptionKey = EventSink.decode("");
        separatorC = EventSink.decode("");
        signFailureGeneric = EventSink.decode("");
        missingSigningKey = EventSink.decode("");
        separatorB = EventSink.decode("");
        signingKeyName = EventSink.decode("");
        separatorA = EventSink.decode("");
        signFailure = EventSink.decode("");
        headerOpen = EventSink.decode("");
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
        throws T
    {
        // T is inferred as an unchecked type at each call site, so callers need no throws clause.
        // The RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T)throwable;
    }

    /**
     * Chosen once in a constructor and then used by every key operation, by toParams and by the
     * wrapping-key setup.
     */
    public final transient Crypto crypto;
}
