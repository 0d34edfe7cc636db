package app.msl.crypto;

import com.netflix.msl.MslInternalException;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.spec.OAEPParameterSpec;

/**
 * Asymmetric crypto context whose cipher algorithm and parameters are chosen by an OAEP variant.
 */
public final class OaepCryptoContext extends BaseLoginFlow {
    static String internalErrorMessage;

    static String algorithmB;
    static String defaultAlgorithm;
    static String algorithmC;
    static String algorithmA;

    /**
     * Create a new crypto context with the provided keys.
     *
     * @param keyId the key ID.
     * @param privateKey the private key.
     * @param publicKey the public key.
     * @param variant selects the cipher algorithms and parameters to use.
     */
    public OaepCryptoContext(final String keyId, final PrivateKey privateKey, final PublicKey publicKey, final OaepVariant variant) {
        super(keyId, privateKey, publicKey, (OaepVariant.SHA256.equals(variant)) ?
                algorithmB :
                (OaepVariant.SHA1.equals(variant) ?
                        algorithmA :
                        defaultAlgorithm), (OaepVariant.SHA1.equals(variant)) ?
                OAEPParameterSpec.DEFAULT :
                null, (OaepVariant.SHA384.equals(variant)) ?
                algorithmC :
                defaultAlgorithm);
        if (variant == OaepVariant.INVALID) {
            throw new MslInternalException(internalErrorMessage);
        }
    }

    public static void initStrings2(boolean isFromResume) {
        if (isFromResume) {
            initStrings2(false);
        }
        internalErrorMessage = EventSink.decode("");
        algorithmB = EventSink.decode("");
        defaultAlgorithm = EventSink.decode("");
        algorithmC = EventSink.decode("");
        algorithmA = EventSink.decode("");
    }

    static {
        OaepCryptoContext.initStrings2(false);
    }
}
