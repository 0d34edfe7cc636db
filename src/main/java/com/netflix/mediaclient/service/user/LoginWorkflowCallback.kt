/*
 * Relays the password-login workflow's result back to the caller. It hands the status and the
 * current user to the caller's callback via the main handler, then notifies account listeners when
 * the login produced a user.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

class LoginWorkflowCallback(
    private val userAgent: UserAgentImpl,
    private val callback: UserAgentCallback
) : LoginCompletionListener {

    override fun onPasswordLoginComplete(status: Status) {
        Log.a(logTag, logPrefix + status)
        UserProfileStore.notifyLoginComplete(
            userAgent.mainHandler,
            status,
            userAgent.userDataHolder.user,
            callback
        )
        // Listeners are told only on success with a held user. A success that leaves no user still
        // reaches the callback above, but not the listeners.
        if (status.isSuccess() && userAgent.userDataHolder.user != null) {
            AccountStateUpdater.notifyListeners(userAgent.mainHandler, userAgent.listeners)
        }
    }
    companion object {

        private lateinit var nullStatusMessage: String
        private lateinit var logPrefix: String
        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            nullStatusMessage = StringDecryptor.decrypt("")

            logPrefix = StringDecryptor.decrypt("")

            logTag = StringDecryptor.decrypt("")
        }
    }
}
