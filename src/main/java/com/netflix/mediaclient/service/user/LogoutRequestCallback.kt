/*
 * Completes a logout request: clears the in-progress flag, logs the outcome, runs the local logout
 * for the stored reason, and then tells the optional caller.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import app.auth.session.LogoutCallback
import app.activity.ErrorCodes

class LogoutRequestCallback(
    private val userAgent: UserAgentImpl,
    private val logoutReason: UserAgent.LogoutReason,
    private val callback: UserAgentCallback?
) : LogoutCallback {

    companion object {

        private lateinit var logTag: String
        private lateinit var nullStatusMessage: String
        private lateinit var logoutSuccessMessage: String
        private lateinit var logoutFailureMessage: String
        private lateinit var successStatusMessage: String

        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            logTag = StringDecryptor.decrypt("")

            nullStatusMessage = StringDecryptor.decrypt("")

            logoutSuccessMessage = StringDecryptor.decrypt("")

            logoutFailureMessage = StringDecryptor.decrypt("")

            successStatusMessage = StringDecryptor.decrypt("")
        }
    }

    override fun onLogoutRequestDone(message: String?, res: Status) {
        // The flag is cleared first, so it is reset whether the request succeeded or failed.
        userAgent.loginInProgress.set(false)
        if (res.isSuccess()) {
            Log.a(logTag, logoutSuccessMessage)
        } else {
            Log.f(logTag, logoutFailureMessage)
        }
        // Local logout runs regardless of res. A failed request is logged but still signs the user
        // out here.
        userAgent.performLogout(logoutReason)
        // The caller receives ErrorCodes.DEFAULT with a null message, never the request's own
        // status. A null callback skips this step.
        callback?.onLogoutComplete(ErrorCodes.DEFAULT, null)
    }
}
