/*
 * Handles the result of reading the shared SSO store. It logs how long the read took, then
 * refreshes the token found in the blob or, when the blob or its token is null, requests a new
 * token. Both paths build their request from the GraphQL repository of the manager's
 * service-manager agent. The callbacks they get write any returned token back through
 * SsoStoreManager.saveSsoToken. The two interface methods cast the untyped object to a blob and
 * forward it.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.MessageChecks;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import app.agent2.AbstractAgent;
import app.auth.session.ResponseHandler;
import session.TokenRequest;

class SsoReadCallback implements NgpStoreApi.ReadCallback {
    static String refreshingTokenMessage;
    static String tag;
    static String requestingTokenMessage;
    static String readDoneMessage;
    final SsoStoreManager manager;
    /**
     * This is the wall-clock time when the read started; handleBlob subtracts it to log the
     * elapsed milliseconds.
     */
    final long startTimeMs;

    static {
        initStrings(false);
    }

    public boolean isValidBlob(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
        // A blob counts as valid only when it is present and its token passes
        // MessageChecks.isEmpty as non-empty.
        return (ngpSsoStoreBlob == null || MessageChecks.isEmpty(ngpSsoStoreBlob.ssoToken)) ? false : true;
    }

    public void handleBlob(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
        Object[] objArr = new Object[3];
        // For example, a read started at 1000 ms and finished at 1250 ms logs 250.
        long currentTimeMillis = System.currentTimeMillis() - this.startTimeMs;
        objArr[0] = this.manager.packageName;
        objArr[1] = currentTimeMillis;
        objArr[2] = ngpSsoStoreBlob;
        Log.debugFormat(tag, readDoneMessage, objArr);
        SsoStoreManager ssoStoreManager = this.manager;
        if (ngpSsoStoreBlob != null) {
            String str = ngpSsoStoreBlob.ssoToken;
            // This checks only for null, not the isEmpty test used by isValidBlob, so the two can
            // disagree about a non-null token.
            if (str != null) {
                // A fixed placeholder is logged instead of the token value.
                Log.debugFormat(tag, refreshingTokenMessage, ssoStoreManager.packageName, "<redacted>");
                SsoTokenFetchCallback ssoTokenFetchCallback = new SsoTokenFetchCallback(ssoStoreManager);
                // SsoTokenFetchCallback receives the refresh outcome and either saves a new token
                // or handles the error by status.
                new ResponseHandler(((AbstractAgent) ssoStoreManager.serviceManager).getGraphQLRepository(), ngpSsoStoreBlob.ssoToken, ssoTokenFetchCallback).refresh();
                return;
            }
        }
        Log.debugFormat(tag, requestingTokenMessage, ssoStoreManager.packageName);
        SsoTokenCallback ssoTokenCallback = new SsoTokenCallback(ssoStoreManager);
        // If a new token arrives, SsoTokenCallback saves it to the store.
        new TokenRequest(((AbstractAgent) ssoStoreManager.serviceManager).getGraphQLRepository(), ssoTokenCallback).execute();
    }

    public SsoReadCallback(SsoStoreManager ssoStoreManager, long j) {
        this.manager = ssoStoreManager;
        this.startTimeMs = j;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        tag = SsoStoreManager.decode("");
        requestingTokenMessage = SsoStoreManager.decode("");
        refreshingTokenMessage = SsoStoreManager.decode("");
        readDoneMessage = SsoStoreManager.decode("");
    }

    @Override // com.netflix.nfgsdk.internal.storage.NgpStoreApi.ReadCallback
    public boolean isResponseValid(Object obj) {
        return isValidBlob((NgpStoreApi.NgpSsoStoreBlob) obj);
    }

    @Override // com.netflix.nfgsdk.internal.storage.NgpStoreApi.ReadCallback
    public void onNgpStoreReadDone(Object obj) {
        handleBlob((NgpStoreApi.NgpSsoStoreBlob) obj);
    }
}
