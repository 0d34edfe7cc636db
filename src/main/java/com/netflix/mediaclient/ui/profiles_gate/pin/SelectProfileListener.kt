/*
 * Waits for the GameUserManager agent, then asks it to switch to the given profile with the
 * entered PIN. It passes the resulting status to callback together with agent.ServerError(). If
 * onFailed is called instead, callback gets JSONException.dumpSession and a null profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileListener(
        private val profile: String,
        private val enteredPin: String,
        private val callback: (Status, UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {

    override fun onReady(agent: GameUserManager) {
        agent.NoConnectionError(profile, enteredPin, object : GameUserManager.ParseError() {
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                super.onProfileChangeComplete(status, userId, name, localizedMessage)
                // The profile comes from the agent after completion, not from this method's
                // arguments.
                callback(status, agent.ServerError())
            }
        })
    }

    override fun onFailed() {
        Log.ParseError("ProfilePinRepository", "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
        callback(JSONException.dumpSession, null)
    }

}
