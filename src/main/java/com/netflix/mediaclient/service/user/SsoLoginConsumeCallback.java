package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/**
 * Gets the outcome of consuming the shared SSO token (the class was missing from the tree under this job; the SSO
 * sign-in named the other generation's SsoTokenCallback, which is another callback): the account goes on to be
 * stored like a password sign-in's, a failure goes to the sign-in's caller.
 */
final class SsoLoginConsumeCallback implements com.netflix.mediaclient.service.user.a.ConsumeSsoRequest.ResponseCallback {
    private final SsoLoginRequest request;

    SsoLoginConsumeCallback(SsoLoginRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError result) {
        request.storeAccountData(result, new SsoLoginResultCallback(request));
    }

    @Override
    public void onFailure(Status status) {
        new SsoLoginResultCallback(request).onFailure(status);
    }
}
