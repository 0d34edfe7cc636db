/*
 * Receives the outcome of a request for a new token made on behalf of SsoStoreManager. A received
 * token is logged with a placeholder in place of its value and then saved to the shared store; an
 * error is logged together with its status.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import session.TokenListener;

class SsoTokenCallback implements TokenListener {
    static String tokenReceivedMessage;
    static String tag;
    static String tokenErrorMessage;
    final SsoStoreManager manager;

    static {
        initStrings(false);
    }

    public SsoTokenCallback(SsoStoreManager ssoStoreManager) {
        this.manager = ssoStoreManager;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        tag = SsoStoreManager.decode("");
        tokenReceivedMessage = SsoStoreManager.decode("");
        tokenErrorMessage = SsoStoreManager.decode("");
    }

    @Override // session.TokenListener
    public void onError(Status status) {
        Log.errorFormat(tag, tokenErrorMessage, this.manager.packageName, status);
    }

    @Override // session.TokenListener
    public void onToken(String str) {
        Log.debugFormat(tag, tokenReceivedMessage, this.manager.packageName, "<redacted>");
        // The token is stored in the blob, stamped with a new creation time and this package as
        // writer.
        this.manager.saveSsoToken(str);
    }
}
