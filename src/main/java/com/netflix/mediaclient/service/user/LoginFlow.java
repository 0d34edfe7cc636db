package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.StatusCode;

/**
 * The base of the user agent's sign-in flows (the class was missing from the tree; written from its subclasses,
 * PasswordLoginRequest and SsoLoginRequest): the agent, its MSL agent and handler, and the last step every sign-in
 * shares, storing the account that the server sent.
 */
abstract class LoginFlow {
    /** The user agent the flow signs in for. */
    final UserAgentImpl userAgent;
    /** The MSL agent. */
    final com.netflix.mediaclient.service.msl.JSONException mslAgent;
    /** The main-thread handler. */
    final Handler handler;
    /** Names the flow's client in its log lines: the package name. */
    final String packageName;

    LoginFlow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.JSONException mslAgent) {
        this.handler = handler;
        this.userAgent = userAgent;
        this.mslAgent = mslAgent;
        this.packageName = userAgent.d_();
    }

    /**
     * Stores the account's user and profiles; the primary profile becomes the current one and the one MSL requests
     * are signed for until a profile is chosen. An account without a primary profile fails.
     */
    final void storeAccountData(com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError accountData, StoreCallback callback) {
        if (accountData.NoConnectionError() == null) {
            Log.ParseError("nf_userAgent_Flow", "%s account has no primary profile: %s", packageName, accountData);
            callback.onFailure(new NetflixStatus(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE));
            return;
        }
        UserManager userManager = userAgent.getUserManager();
        userManager.getUserIdStore().setUserId(accountData.NoConnectionError().getProfileGuid());
        mslAgent.renameUser(UserAgent.TEMP_PROFILE_ID, accountData.NoConnectionError().getProfileGuid());
        userManager.onLogin(accountData);
        callback.onSuccess();
    }

    /** How storing the account ended. */
    interface StoreCallback {
        void onSuccess();

        void onFailure(Status status);
    }
}
