package com.netflix.android.api.msg;

/**
 * Push messaging: registers the device's messaging token with the player's consent, or revokes it.
 */
public interface NetflixMessaging {

    void registerMessagingToken(String messagingToken, Callback callback);

    void revokeMessagingToken(String messagingToken, Callback callback);

    interface Callback {
        /** @param errorDescription null on success */
        void onResult(boolean success, String errorDescription);
    }
}
