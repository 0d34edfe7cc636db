/*
 * Tries to sign in with a single-sign-on token kept in shared storage that NgpStoreApi reaches.
 * execute saves the caller's callback and then starts an asynchronous read of the stored blob with
 * a listener. If the read returns a token, the listener builds a ConsumeSsoRequest with the token
 * and the current app language, sets the placeholder user id and sends it. SsoLoginConsumeCallback
 * then handles the response. Without a token, the caller is told at once with a fixed status.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class SsoLoginRequest extends LoginFlow {
    private final NgpStoreApi ngpStoreApi;
    /**
     * This field is read by the listener below and by SsoLoginResultCallback. Each execute call
     * replaces it, so overlapping runs would all report to the latest callback.
     */
    SsoLoginCallback callback;

    public SsoLoginRequest(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.JSONException mslClient, NgpStoreApi ngpStoreApi) {
        super(handler, userAgent, mslClient);
        this.ngpStoreApi = ngpStoreApi;
    }

    public final void execute(SsoLoginCallback ngpSsoLoginCallback) {
        Log.NoConnectionError("nf_userAgent_FlowNgpSso", "%s execute:: starting NgpSsoLoginWorkflow", this.packageName);
        // The callback must be set before the read starts, because the listener may use it as soon
        // as the read finishes.
        this.callback = ngpSsoLoginCallback;
        com.netflix.mediaclient.service.deviceauth.valueOf.NoConnectionError sharedPreferenceListener = new com.netflix.mediaclient.service.deviceauth.valueOf.NoConnectionError() {
            @Override
            public void JSONException(NgpStoreApi.NgpSsoStoreBlob blob) {
                // A null blob and a blob with no token are handled the same way, as a
                // manual-sign-in case.
                if (blob != null && blob.ssoToken != null) {
                    Log.NoConnectionError("nf_userAgent_FlowNgpSso", "%s onSsoTokenReadFromSharedStorage:: SSO token found, try consuming it", SsoLoginRequest.this.packageName);
                    String appLanguage = SsoLoginRequest.this.userAgent.getCurrentAppLanguage();
                    com.netflix.mediaclient.service.user.a.ConsumeSsoRequest ssoLoginNetworkRequest = new com.netflix.mediaclient.service.user.a.ConsumeSsoRequest(blob.ssoToken, appLanguage, SsoLoginRequest.this.mslAgent.ParseError(), new SsoLoginConsumeCallback(SsoLoginRequest.this));
                    // The placeholder id is written after the request is built and before it is
                    // sent.
                    SsoLoginRequest.this.userAgent.getUserManager().getUserIdStore().setUserId("TEMP_PROFILE_ID");
                    ssoLoginNetworkRequest.consumeSso();
                    // Returning here keeps the no-token notification below from also firing.
                    return;
                }
                Log.JSONException("nf_userAgent_FlowNgpSso", "%s onSsoTokenReadFromSharedStorage:: no sso token in shared storage, user will need to sign in manually!", SsoLoginRequest.this.packageName);
                SsoLoginRequest.this.callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.JSONException.NetflixAppPlatform$NetflixAppPlatformImpl);
            }
        };
        com.netflix.mediaclient.service.deviceauth.valueOf.JSONException(this.packageName, this.ngpStoreApi, sharedPreferenceListener);
    }

    public interface SsoLoginCallback {
        void onSsoLoginComplete(Status status);
    }
}
