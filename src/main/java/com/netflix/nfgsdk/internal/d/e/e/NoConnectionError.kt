package com.netflix.nfgsdk.internal.d.e.e

import android.content.Context
import android.widget.Toast
import com.netflix.games.achievements.uiInfra.api.NetworkError
import com.netflix.games.achievements.uiInfra.api.models.AuthFailureError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The achievement notifications of a game play session (the class was missing from the tree; written from its
 * caller, SdkUiImpl.startAchievementNotifications): once made, each achievement the UI agent reports as unlocked
 * and not yet shown is shown to the player by its title and then marked as shown, for the profile being played.
 */
class NoConnectionError(
    private val uiAgent: NetworkError,
    private val sessionId: String?,
    private val context: Context,
) : AuthFailureError, UserStatusListener {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var shown: Job? = null

    init {
        follow()
        NetflixPlatformProvider.getNetflixPlatform()?.ParseError()?.NoConnectionError(UserAgent::class.java)?.addListener(this)
    }

    /** The UI agent's list is of the profile played when asked: asked again after each sign-in and profile switch. */
    private fun follow() {
        shown?.cancel()
        shown = scope.launch {
            uiAgent.unshownAchievements().collect { unshown ->
                if (unshown.isEmpty()) return@collect
                Log.JSONException(TAG, "session $sessionId: ${unshown.size} achievement(s) to show")
                unshown.forEach { Toast.makeText(context, it.title, Toast.LENGTH_LONG).show() }
                uiAgent.markShown(unshown.mapNotNull { it.name })
            }
        }
    }

    override fun onLogin() = follow()

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {}

    override fun onProfileChange(success: Boolean) {
        if (success) follow()
    }

    private companion object {
        const val TAG = "nf_achievementNotifications"
    }
}
