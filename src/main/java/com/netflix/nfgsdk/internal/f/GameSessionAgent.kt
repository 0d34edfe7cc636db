package com.netflix.nfgsdk.internal.f

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The game session agent behind [NoConnectionError] (the class was missing from the tree; written from the callers of
 * that interface: the SDK root, the auth checkers, the player services and the user agent's sign-out). It runs the
 * access check (NgpCheckAccess, through the user agent's request) with the current profile's gamer access token and
 * keeps what the last answer said: whether the player may play offline and whether the server asked for a sign-out.
 */
class GameSessionAgent(clientContext: PlatformClientContext) :
    com.netflix.mediaclient.service.JSONException(clientContext, listOf(UserAgent.NAME)), NoConnectionError {

    private val preferences by lazy { c_().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) }

    override fun VolleyError() {
    }

    override fun TimeoutError(): String? = NetflixPlatformProvider.getGamePlaySessionId()

    override fun Request(): Boolean = preferences.getBoolean(KEY_FORCE_LOGOUT, false)

    override fun valueOf(): Boolean =
        a_().NoConnectionError(UserAgent::class.java)?.isUserLoggedIn() == true &&
            preferences.getBoolean(KEY_OFFLINE_ACCESS, false)

    override fun AuthFailureError(listener: NetworkError) {
        val userAgent = a_().NoConnectionError(UserAgent::class.java)!!
        com.netflix.mediaclient.service.user.a.b.CheckAccessRequest(userAgent, "", userAgent.currentProfile?.gamerAccessToken)
            .checkAccess(object : NetworkError {
                override fun NetworkError(data: AuthFailureError?) {
                    preferences.edit()
                        .putBoolean(KEY_OFFLINE_ACCESS, data?.status?.isSucceeded() == true && data.accessDeniedError == null)
                        .putBoolean(KEY_FORCE_LOGOUT, data?.accessDeniedError?.action == FORCE_LOGOUT)
                        .apply()
                    listener.NetworkError(data)
                }

                override fun AuthFailureError(status: Status) {
                    listener.AuthFailureError(status)
                }
            })
    }

    override fun EventSender() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES = "nf_game_session"
        private const val KEY_OFFLINE_ACCESS = "offline_access"
        private const val KEY_FORCE_LOGOUT = "force_logout"
        private const val FORCE_LOGOUT = "FORCE_LOGOUT"
    }
}
