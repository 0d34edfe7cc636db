/*
 * Receives the result of a password login started by PasswordLoginFlow.startLogin. A succeeded
 * status with account data leads to profile selection through the flow. A non-negative selection
 * result logs a SignInSucceeded event, saves true under rememberPasswordKey and reports
 * ErrorCodes.OK to the listener. If the fetch fails while rememberPassword is set, the login is
 * started again with the flag cleared. Every other outcome ends in
 * PasswordLoginFlow.reportLoginFailure with the status that failed.
 */
package com.netflix.mediaclient.service.user

import account.AccountData
import app.activity.ErrorCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.PreferenceUtils
import app.auth.session.PasswordLoginListener

class PasswordLoginCallback(
    private val loginFlow: PasswordLoginFlow,
    private val listener: LoginCompletionListener,
    private val rememberPassword: Boolean,
    private val loginParams: LoginParams
) : PasswordLoginListener {
    /**
     * Log tag, message strings and preference key, each set once when the companion is first
     * initialised.
     */
    companion object {
        private lateinit var accountSelectedMsg: String
        private lateinit var loginSucceededMsg: String
        private lateinit var statusErrorPrefix: String
        private lateinit var logTag: String
        private lateinit var rememberPasswordKey: String
        private lateinit var retryLoginMsg: String
        private lateinit var loginFailedMsg: String

        init {
            loginSucceededMsg = SsoStoreManager.decrypt("")
            accountSelectedMsg = SsoStoreManager.decrypt("")
            statusErrorPrefix = SsoStoreManager.decrypt("")
            retryLoginMsg = SsoStoreManager.decrypt("")
            loginFailedMsg = SsoStoreManager.decrypt("")
            logTag = SsoStoreManager.decrypt("")
            rememberPasswordKey = SsoStoreManager.decrypt("")
        }
    }

    override fun onAccountLoaded(accountData: AccountData?, status: Status) {
        if (status.isSucceeded && accountData != null) {
            val profileResult = loginFlow.selectProfile(accountData)
            // Any status value of zero or above counts as success, so 0 passes and -1 goes to the
            // failure branch with the selection result.
            if (profileResult.statusCode.value >= 0) {
                Log.debug(
                    logTag,
                    loginFlow.userKey + accountSelectedMsg
                )
                Log.debug(
                    logTag,
                    loginFlow.userKey + loginSucceededMsg
                )
                Logger.logEvent(SignInSucceeded(AuthType.password))
                // This saves true whatever rememberPassword was, including after a retry where it
                // is false.
                PreferenceUtils.putBoolean(loginFlow.userAgent.context, rememberPasswordKey, true)
                listener.onPasswordLoginComplete(
                    ErrorCodes.OK
                )
            } else {
                Log.error(
                    logTag,
                    loginFlow.userKey + loginFailedMsg
                )
                PasswordLoginFlow.reportLoginFailure(loginFlow, listener, profileResult)
            }
        } else if (rememberPassword) {
            // Retry the login once with the flag cleared
            Log.debug(
                logTag,
                retryLoginMsg
            )
            // The new callback gets false, so a second failure takes the error branch below
            // instead of retrying again.
            loginFlow.startLogin(loginParams, listener, false)
        } else {
            Log.error(
                logTag,
                "$statusErrorPrefix${status.statusCode}"
            )
            // Also reached when the status succeeded but accountData is null, and that succeeded
            // status is what the listener receives.
            PasswordLoginFlow.reportLoginFailure(loginFlow, listener, status)
        }
    }
}
