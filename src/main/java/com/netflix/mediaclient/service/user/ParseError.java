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
abstract class ParseError {
    /** The user agent the flow signs in for. */
    final UserAgentImpl ParseError;
    /** The MSL agent. */
    final com.netflix.mediaclient.service.msl.JSONException AuthFailureError;
    /** The main-thread handler. */
    final Handler handler;
    /** Names the flow's client in its log lines: the package name. */
    final String values;

    ParseError(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.JSONException mslAgent) {
        this.handler = handler;
        this.ParseError = userAgent;
        this.AuthFailureError = mslAgent;
        this.values = userAgent.d_();
    }

    /**
     * Stores the account's user and profiles; the primary profile becomes the current one and the one MSL requests
     * are signed for until a profile is chosen. An account without a primary profile fails.
     */
    final void AuthFailureError(com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError accountData, NetworkError callback) {
        if (accountData.NoConnectionError() == null) {
            Log.ParseError("nf_userAgent_Flow", "%s account has no primary profile: %s", values, accountData);
            callback.NoConnectionError(new NetflixStatus(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE));
            return;
        }
        eventAdded userManager = ParseError.getUserManager();
        userManager.getUserIdStore().setUserId(accountData.NoConnectionError().getProfileGuid());
        AuthFailureError.renameUser(UserAgent.TEMP_PROFILE_ID, accountData.NoConnectionError().getProfileGuid());
        userManager.onLogin(accountData);
        callback.ParseError();
    }

    /** How storing the account ended. */
    interface NetworkError {
        void ParseError();

        void NoConnectionError(Status status);
    }
}
