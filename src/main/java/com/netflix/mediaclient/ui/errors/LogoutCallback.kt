package com.netflix.mediaclient.ui.errors

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgentCallback

/**
 * Ends the error screen once the sign-out it asked for is done: the game is signed out, whatever the
 * outcome, so nothing is left to retry here. Sign-in and profile changes are not its concern.
 */
internal class LogoutCallback(private val listener: SdkErrorFragment.Listener) : UserAgentCallback {
    override fun onLoginComplete(status: Status, profileId: String?, name: String?) {
    }

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        listener.onFinish()
    }
}
