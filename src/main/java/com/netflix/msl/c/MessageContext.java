/*
 * Gathers what one message exchange needs from its caller: the remote identity, the security
 * properties the message must have, user and key-exchange data, crypto contexts, and callbacks
 * that write the payload, update service tokens and take the response header with its input
 * stream. Recoverable and peer-to-peer default to false, so implementations override them only
 * when needed. ReauthCode ties reauthentication reasons to response codes.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.start;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public interface MessageContext {
    String getRemoteEntityIdentity();

    values getDebugContext();

    com.netflix.msl.f.ParseError getUserAuthData(ReauthCode reauthCode, boolean renewable, boolean required);

    void onResponse(start header, InputStream input);

    boolean isEncrypted();

    com.netflix.msl.client.e.Request.ResourceLocationType getResourceLocationType();

    Set<com.netflix.msl.a.AuthFailureError> getKeyRequestData() throws MslKeyExchangeException;

    void write(Request output) throws IOException;

    Map<String, com.netflix.msl.d.ServerError> getCryptoContexts();

    void updateServiceTokens(VolleyError builder, boolean handshake) throws MslMessageException, MslCryptoException,
            MslEncodingException, MslException;

    boolean isIntegrityProtected();

    default boolean isRecoverable() {
        return false;
    }

    boolean isNonReplayable();

    String getUserId();

    boolean isRequestingTokens();

    default boolean isPeerToPeer() {
        return false;
    }

    /**
     * Reauthentication codes, each tied to a response code.
     */
    enum ReauthCode {
        /**
         * Each constant wraps the response code of the same name.
         */
        USERDATA_REAUTH(com.netflix.msl.NoConnectionError.JSONException.USERDATA_REAUTH),
        SSOTOKEN_REJECTED(com.netflix.msl.NoConnectionError.JSONException.SSOTOKEN_REJECTED);

        private final com.netflix.msl.NoConnectionError.JSONException responseCode;

        /**
         * Scans the constants in declaration order and compares by identity; a code with no match,
         * such as null, throws IllegalArgumentException rather than returning null.
         */
        public static ReauthCode fromResponseCode(com.netflix.msl.NoConnectionError.JSONException code) {
            for (ReauthCode reauthCode : values()) {
                if (reauthCode.responseCode == code) {
                    return reauthCode;
                }
            }
            throw new IllegalArgumentException("Unknown reauthentication code value " + code + ".");
        }

        ReauthCode(com.netflix.msl.NoConnectionError.JSONException code) {
            responseCode = code;
        }
    }
}
