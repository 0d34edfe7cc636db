/*
 * Reports the caller's result once account data from a password login has been stored. On success
 * it logs, records a password SignInSucceeded event, sets the "nf_user_status_loggedin" preference
 * and sends a fixed status constant. On failure it records SignInFailed and forwards the status it
 * received.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class PasswordLoginResultCallback implements LoginFlow.StoreCallback {
    /**
     * Provides packageName for log tags and userAgent for the preference context.
     */
    final PasswordLoginRequest request;
    final PasswordLoginRequest.LoginCallback callback;

    PasswordLoginResultCallback(PasswordLoginRequest request, PasswordLoginRequest.LoginCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.NoConnectionError("nf_userAgent_FlowPwd", "%s LoginPwd sign in success!", this.request.packageName);
        Log.NoConnectionError("nf_userAgent_FlowPwd", "%s notifyPwdLoginSuccessAndLogCL", this.request.packageName);
        Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.password));
        // The flag is written before the caller is notified, so it is already stored when the
        // caller reacts.
        com.netflix.mediaclient.util.PreferenceUtils.putBoolean(this.request.userAgent.c_(), "nf_user_status_loggedin", true);
        this.callback.onPasswordLoginComplete(com.netflix.mediaclient.android.app.JSONException.AuthFailureError);
    }

    @Override
    public void onFailure(Status result) {
        Log.AuthFailureError("nf_userAgent_FlowPwd", "%s LoginPwd sign in failed!", this.request.packageName);
        Log.NoConnectionError("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", this.request.packageName, result);
        Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
        // The store's failure status is forwarded unchanged, so the caller sees the real cause.
        this.callback.onPasswordLoginComplete(result);
    }
}
