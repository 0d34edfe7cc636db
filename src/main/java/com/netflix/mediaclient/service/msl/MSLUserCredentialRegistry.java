package com.netflix.mediaclient.service.msl;

import credential.Certificate2;

/**
 * The user credentials an MSL request is sent with (the interface was missing from the tree; written from its
 * implementations, UserCredentialHolder and PersistedCredentialRegistry, and its callers).
 */
public interface MSLUserCredentialRegistry {
    String getUserToken();

    Certificate2 getCredentials();

    /** The user id, under the name the client-logging request reads it by. */
    default String getUserId() {
        return getUserToken();
    }

    /** The credential, under the name the client-logging request reads it by. */
    default Certificate2 getCertificate() {
        return getCredentials();
    }
}
