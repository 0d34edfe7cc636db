/*
 * Holds a fixed user token and credential object and answers MSLUserCredentialRegistry queries
 * straight from its final fields. toString includes the raw token but names only the credential's
 * class, with a fallback label when there are no credentials.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import credential.Certificate2;
import strings.StringBuilderUtils;

class UserCredentialHolder implements MSLUserCredentialRegistry {
    static String credentialsLabel;
    static String noCredentialsLabel;
    static String toStringPrefix;
    final String userToken;
    final Certificate2 credentials;
    final MSLUserCredentialRegistry delegate;

    static {
        initStrings(false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(toStringPrefix).append(this.userToken).append(credentialsLabel);
        Certificate2 certificate2 = this.credentials;
        // If the credentials are an instance of class Foo, the string ends with "Foo}"; if they
        // are null, it ends with the fallback label and '}'.
        return StringBuilderUtils.appendAndBuild(sb, certificate2 != null ? certificate2.getClass().getSimpleName() : noCredentialsLabel, '}');
    }

    public UserCredentialHolder(String str, Certificate2 certificate2, MSLUserCredentialRegistry mSLUserCredentialRegistry) {
        this.userToken = str;
        this.credentials = certificate2;
        this.delegate = mSLUserCredentialRegistry;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        // These labels come from ShortInitLoading.decode rather than the SsoStoreManager helper
        // used elsewhere in this package.
        noCredentialsLabel = ShortInitLoading.decode("");
        toStringPrefix = ShortInitLoading.decode("");
        credentialsLabel = ShortInitLoading.decode("");
    }

    @Override // com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
    public String getUserToken() {
        return this.userToken;
    }

    @Override // com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
    public Certificate2 getCredentials() {
        return this.credentials;
    }
}
