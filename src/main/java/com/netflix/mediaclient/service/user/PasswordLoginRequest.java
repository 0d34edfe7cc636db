/*
 * Signs a user in from LoginParams and makes at most two network attempts per login call. login
 * starts with retry allowed. Each attempt overwrites the user-id store with the "TEMP_PROFILE_ID"
 * placeholder and sends a login request whose listener decides the outcome. On success the account
 * data goes to storeAccountData, and PasswordLoginResultCallback reports to the caller. A second
 * failure is logged, recorded as a password SignInFailed event and passed to LoginCallback.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

final class PasswordLoginRequest extends LoginFlow {
    PasswordLoginRequest(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.JSONException mslClient) {
        super(handler, userAgent, mslClient);
    }

    /**
     * Passes retry=true so that exactly one more attempt is allowed after a failure.
     */
    final void login(final LoginParams loginParams, final LoginCallback callback) {
        loginPassword(loginParams, callback, true);
    }

    private void loginPassword(final LoginParams loginParams, final LoginCallback callback, final boolean retry) {
        String haveUserID = userAgent.getUserManager().getUserIdStore().getUserToken();
        // A token left over from an earlier session is only logged. The flow goes on and
        // overwrites it with the placeholder below.
        if (haveUserID != null) {
            Log.JSONException("nf_userAgent_FlowPwd", "This should NOT happen, userID exist in MSL registry %s", haveUserID);
        }
        userAgent.getUserManager().getUserIdStore().setUserId("TEMP_PROFILE_ID");
        com.netflix.mediaclient.service.user.a.LoginRequest.ResponseCallback listener = new com.netflix.mediaclient.service.user.a.LoginRequest.ResponseCallback() {
            @Override
            public void onLoginResult(com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError result, Status res) {
                // Both checks must hold. A passing status with a null result counts as a failure
                // and goes to the retry or final-failure branch.
                if (res.NoConnectionError() && result != null) {
                    PasswordLoginRequest.this.storeAccountData(result, new PasswordLoginResultCallback(PasswordLoginRequest.this, callback));
                } else if (retry) {
                    // A failed first attempt is retried once before the failure is reported
                    Log.JSONException("nf_userAgent_FlowPwd", "login failed but trying one more time.");
                    // The same params and callback are reused with retry=false. The recursion
                    // therefore stops after this second request, which resets the placeholder id
                    // again.
                    PasswordLoginRequest.this.loginPassword(loginParams, callback, false);
                } else {
                    Log.ParseError("nf_userAgent_FlowPwd", "login failed with statusCode=" + res.JSONException());
                    Log.NoConnectionError("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", PasswordLoginRequest.this.packageName, res);
                    Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
                    callback.onPasswordLoginComplete(res);
                }
            }
        };
        // The listener is built first so that the response for this attempt is handled by the
        // branches above.
        new com.netflix.mediaclient.service.user.a.LoginRequest(userAgent.ParseError(), loginParams, listener).sendLoginRequest();
    }

    /**
     * Gets the final status of a login call, from either the success path or the failure path.
     */
    public interface LoginCallback {
        void onPasswordLoginComplete(Status status);
    }
}
