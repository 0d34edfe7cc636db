package com.netflix.nfgsdk.internal.d.e.e

import android.content.Context
import android.widget.Toast
import com.netflix.games.achievements.uiInfra.api.NetworkError
import com.netflix.games.achievements.uiInfra.api.models.AuthFailureError
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The achievement notifications of a game play session (the class was missing from the tree; written from its
 * caller, SdkUiImpl.startAchievementNotifications): once made, each achievement the UI agent reports as unlocked
 * and not yet shown is shown to the player by its title and then marked as shown.
 */
class NoConnectionError(
    private val uiAgent: NetworkError,
    private val sessionId: String?,
    private val context: Context,
) : AuthFailureError {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        scope.launch {
            uiAgent.AuthFailureError().collect { unshown ->
                if (unshown.isEmpty()) return@collect
                Log.JSONException(TAG, "session $sessionId: ${unshown.size} achievement(s) to show")
                unshown.forEach { Toast.makeText(context, it.title, Toast.LENGTH_LONG).show() }
                uiAgent.AuthFailureError(unshown.mapNotNull { it.name })
            }
        }
    }

    private companion object {
        const val TAG = "nf_achievementNotifications"
    }
}
