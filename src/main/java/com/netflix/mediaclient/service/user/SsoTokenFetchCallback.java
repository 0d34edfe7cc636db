/*
 * Receives the outcome of refreshing a stored SSO token. A returned token replaces the stored one,
 * and an error is sorted into one of three outcomes by the ordinal of its status code.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import app.agent2.AbstractAgent;
import session.TokenFetchListener;
import session.TokenRequest;

class SsoTokenFetchCallback implements TokenFetchListener {
    static String ignoredFailureMessage;
    static String tag;
    static String fetchFailedMessage;
    static String tokenRejectedMessage;
    static String tokenReceivedMessage;
    final SsoStoreManager manager;

    static {
        initStrings(false);
    }

    // Failures are told apart by the ordinal of the status code.
    @Override // session.TokenFetchListener
    public void onError(Status status) {
        // Ordinal 79 clears the stored token and requests a new one; 80 is only logged at info
        // level; any other ordinal is logged as an error with nothing further done. Ordinals
        // follow enum declaration order, so reordering the status-code enum changes which branch
        // runs.
        int ordinal = status.getStatusCode().ordinal();
        if (ordinal != 79) {
            if (ordinal != 80) {
                Log.errorFormat(tag, fetchFailedMessage, this.manager.packageName, status);
                return;
            }
            Log.infoFormat(tag, ignoredFailureMessage, this.manager.packageName);
            return;
        }
        Object[] objArr = new Object[1];
        SsoStoreManager ssoStoreManager = this.manager;
        objArr[0] = ssoStoreManager.packageName;
        Log.errorFormat(tag, tokenRejectedMessage, objArr);
        // The stored token is cleared before the new request, so if that request fails, the store
        // holds no token rather than the one just rejected.
        ssoStoreManager.saveSsoToken(null);
        SsoTokenCallback ssoTokenCallback = new SsoTokenCallback(ssoStoreManager);
        // This is the same request path SsoReadCallback uses for a missing token; its
        // SsoTokenCallback saves any token that arrives.
        new TokenRequest(((AbstractAgent) ssoStoreManager.serviceManager).getGraphQLRepository(), ssoTokenCallback).execute();
    }

    public SsoTokenFetchCallback(SsoStoreManager ssoStoreManager) {
        this.manager = ssoStoreManager;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        fetchFailedMessage = SsoStoreManager.decode("");
        tokenReceivedMessage = SsoStoreManager.decode("");
        tokenRejectedMessage = SsoStoreManager.decode("");
        ignoredFailureMessage = SsoStoreManager.decode("");
        tag = SsoStoreManager.decode("");
    }

    @Override // session.TokenFetchListener
    public void onToken(String str) {
        Log.debugFormat(tag, tokenReceivedMessage, this.manager.packageName, "<redacted>");
        // The refreshed token overwrites the blob, which gets a new creation time.
        this.manager.saveSsoToken(str);
    }
}
