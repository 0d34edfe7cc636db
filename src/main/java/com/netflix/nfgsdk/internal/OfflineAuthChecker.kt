/*
 * Answers a user-auth check made while offline, branching on the user state read from
 * ParseError(). Either signed-in state counts as logged in: if NetworkError().valueOf() is true,
 * the callback gets OK with "OfflineAlreadyLoggedIn". Otherwise the offline-token-expired notice
 * goes to NoConnectionError().valueOf() instead of the callback. Every other state is reported
 * there as an SDK init failure. It shares its constructor and base class with OnlineAuthChecker.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

class OfflineAuthChecker(
    context: Context,
    gameAppContext: GameAppContext,
    platform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: com.netflix.nfgsdk.internal.f.NoConnectionError
): JSONException(context, gameAppContext, platform, userAgent, gameSession) {
    override fun AuthFailureError(callback: JSONException.AuthFailureError) {
        Log.NoConnectionError("nf_nfgSdkAuth", "checkUserAuth offline ${ParseError().userState}")
        when (ParseError().userState) {
            // Offline, a profile that still has to be selected is treated the same as a full
            // sign-in.
            UserAgent.UserState.SignedIn,
            UserAgent.UserState.SignedInForceSelectProfile -> {
                if (NetworkError().valueOf()) {
                    Log.JSONException("nf_nfgSdkAuth", "checkUserAuth offline. OfflineAlreadyLoggedIn.")
                    callback.onCheckUserAuth(StatusCode.OK, "OfflineAlreadyLoggedIn")
                } else {
                    Log.AuthFailureError("nf_nfgSdkAuth", "checkUserAuth offline. OfflineTokenExpired")
                    NoConnectionError().valueOf().onOfflineTokenExpired(
                        com.netflix.mediaclient.android.app.JSONException.`$values` as Status
                    )
                }
            }
            else -> {
                Log.AuthFailureError("nf_nfgSdkAuth", "checkUserAuth offline. SdkInitFailed.")
                NoConnectionError().valueOf().onSdkInitFailed(
                    com.netflix.mediaclient.android.app.JSONException.NetworkError as Status
                )
            }
        }
    }
}
