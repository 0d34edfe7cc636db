/*
 * Answers a user-auth check made while connected, branching on the user state from ParseError().
 * NotSignedIn starts the SSO flow. The two signed-in states first ask NetworkError().Request()
 * whether to force an NGP-access logout; if not, they run the asynchronous shared-logout check,
 * and its boolean goes to a companion helper. For SignedIn the helper then runs the access check
 * through an OnlineAuthListener, which is the only caller of the callback; for
 * SignedInForceSelectProfile it opens the profile gate. No other path, including the else branch,
 * calls the callback.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason

class OnlineAuthChecker(
    context: Context,
    gameAppContext: GameAppContext,
    platform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: com.netflix.nfgsdk.internal.f.NoConnectionError
) : JSONException(context, gameAppContext, platform, userAgent, gameSession) {
    override fun AuthFailureError(callback: JSONException.AuthFailureError) {
        Log.JSONException("nf_nfgSdkAuth", "checkUserAuth connected ${ParseError().userState}")
        when (ParseError().userState) {
            UserAgent.UserState.NotSignedIn -> {
                Log.JSONException("nf_nfgSdkAuth", "checkUserAuth NotSignedIn. Start login flow...")
                // The callback is not called here; the flow is started through the UserAgent
                // component looked up by class.
                JSONException().ParseError().NoConnectionError(UserAgent::class.java)!!.startSsoFlow()
            }

            UserAgent.UserState.SignedIn -> {
                if (NetworkError().Request()) {
                    Log.JSONException("nf_nfgSdkAuth", "force logout performed on SignedIn")
                    ParseError().requestNgpAccessLogout(
                        UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested,
                        null
                    )
                    // Returning here skips the shared-logout check, so one call never asks for
                    // both logouts.
                    return
                }
                Log.JSONException("nf_nfgSdkAuth", "checkUserAuth SignedIn")
                // this is the checker, passed to the helper because companion functions have no
                // instance.
                ParseError().performSharedLogoutCheck { shouldLogout ->
                    checkSharedLogoutAndNgpAccess(this, callback, "onlineSignedIn", shouldLogout)
                }
            }

            UserAgent.UserState.SignedInForceSelectProfile -> {
                if (NetworkError().Request()) {
                    Log.JSONException("nf_nfgSdkAuth", "force logout performed on SignedInForceSelectProfile")
                    ParseError().requestNgpAccessLogout(
                        UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested,
                        null
                    )
                    return
                }
                ParseError().performSharedLogoutCheck { shouldLogout ->
                    checkSharedLogoutNoProfile(this, shouldLogout)
                }
            }

            else -> {}
        }
    }

    companion object {
        private fun checkSharedLogoutAndNgpAccess(
            checker: OnlineAuthChecker,
            callback: JSONException.AuthFailureError,
            reason: String,
            shouldLogout: Boolean,
        ) {
            Log.NoConnectionError("nf_nfgSdkAuth", "checkSharedLogoutAndNgpAccess shouldLogout=$shouldLogout")
            if (shouldLogout) {
                checker.ParseError().requestSharedLogout()
                return
            }
            // The reason onlineSignedIn is kept in the listener and handed back to the callback
            // with whatever status the access check yields.
            checker.NetworkError().AuthFailureError(OnlineAuthListener(callback, reason))
        }

        private fun checkSharedLogoutNoProfile(
            checker: OnlineAuthChecker,
            shouldLogout: Boolean,
        ) {
            Log.NoConnectionError("nf_nfgSdkAuth", "checkSharedLogoutNoProfile shouldLogout=$shouldLogout")
            if (shouldLogout) {
                checker.ParseError().requestSharedLogout()
                return
            }
            Log.NoConnectionError("nf_nfgSdkAuth", "checkUserAuth SignedInForceSelectProfile, start profile gate")
            // No callback reaches this helper, so showing the gate ends this check without a
            // reported status.
            checker.JSONException().ParseError()
                .NoConnectionError(UserAgent::class.java)!!.NoConnectionError().valueOf()
                .showProfileGate(ProfileGateReason.currentProfileIncomplete)
        }
    }
}
