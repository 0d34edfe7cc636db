/*
 * Reports the result of storing account data after an SSO sign-in, in the same way as the password
 * version but with sso as the auth type. It keeps no callback of its own and reads
 * request.callback, so SsoLoginRequest.execute must already have set that field. Success sets the
 * logged-in preference and sends a fixed status. Failure forwards the given status.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class SsoLoginResultCallback implements LoginFlow.StoreCallback {
    final SsoLoginRequest request;

    SsoLoginResultCallback(SsoLoginRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess() {
        Log.NoConnectionError("nf_userAgent_FlowNgpSso", "%s createSSOTokenLoginCallback:: sign in success! Start profile gate!", this.request.packageName);
        Log.ParseError("nf_userAgent_FlowNgpSso", "%s notifyAndLogCLSsoSuccess", this.request.packageName);
        Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.sso));
        // The logged-in flag is saved before the caller is notified.
        com.netflix.mediaclient.util.PreferenceUtils.putBoolean(this.request.userAgent.c_(), "nf_user_status_loggedin", true);
        this.request.callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.JSONException.AuthFailureError);
    }

    @Override
    public void onFailure(Status result) {
        Log.AuthFailureError("nf_userAgent_FlowNgpSso", "%s createSSOTokenLoginCallback:: sign in failed. User will need to sign in manually!", this.request.packageName);
        Log.ParseError("nf_userAgent_FlowNgpSso", "%s notifyAndLogCLSsoFailed %s", this.request.packageName, result);
        Logger.INSTANCE.logEvent(new SignInFailed(AuthType.sso));
        // The failure status passes through unchanged.
        this.request.callback.onSsoLoginComplete(result);
    }
}
