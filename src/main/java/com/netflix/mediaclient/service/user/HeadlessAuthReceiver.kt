/*
 * Handles login and logout broadcasts with no UI. Each intent launches a coroutine on userAgent
 * with Dispatchers.IO, which authenticates the platform before acting on the intent's action.
 * Login builds LoginParams from two string extras with a HEADLESS source; logout runs a client
 * logout while holding the user agent's lock. Both pass a fresh AuthBroadcastUserAgentCallback, so
 * a successful login goes on to select a non-kids profile.
 */
package com.netflix.mediaclient.service.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.agent2.PlatformAuthenticator

class HeadlessAuthReceiver(private val userAgent: UserAgentImpl) : BroadcastReceiver() {

    companion object {

        private lateinit var nullContextMessage: String
        private lateinit var nullIntentMessage: String
        private lateinit var illegalStateMessage: String
        private lateinit var logTag: String
        private lateinit var nullGameContextMessage: String
        private lateinit var passwordExtra: String
        private lateinit var loginFailureMessage: String
        private lateinit var usernameExtra: String
        private lateinit var loginAction: String
        private lateinit var logoutAction: String

        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            nullContextMessage = StringDecryptor.decrypt("")

            nullIntentMessage = StringDecryptor.decrypt("")

            illegalStateMessage = StringDecryptor.decrypt("")

            logTag = StringDecryptor.decrypt("")

            passwordExtra = StringDecryptor.decrypt("")

            loginFailureMessage = StringDecryptor.decrypt("")

            nullGameContextMessage = StringDecryptor.decrypt("")

            usernameExtra = StringDecryptor.decrypt("")

            loginAction = StringDecryptor.decrypt("")

            logoutAction = StringDecryptor.decrypt("")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns before this work runs. Platform lookup, authentication and the login
        // or logout all happen later on an IO thread.
        userAgent.launch(Dispatchers.IO) {
            val nflxPlatform = NetflixPlatformProvider.getOrCreateNetflixPlatform(
                GameAppContext.from(context)
            )
            val status = PlatformAuthenticator.authenticate(nflxPlatform)
            if (status.isSuccess()) {
                val callback = AuthBroadcastUserAgentCallback(userAgent)
                // With no else branch, an action matching neither string does nothing, even after
                // successful authentication.
                when (intent.action) {
                    // Both extras are asserted with !!, so a login intent missing either one
                    // throws NullPointerException inside the coroutine before loginUser is called.
                    loginAction ->
                        userAgent.loginUser(
                            LoginParams(
                                intent.getStringExtra(usernameExtra)!!,
                                intent.getStringExtra(passwordExtra)!!,
                                null,
                                null,
                                false,
                                0,
                                null,
                                null,
                                LoginSource.HEADLESS
                            ),
                            callback
                        )
                    logoutAction ->
                        synchronized(userAgent) {
                            // Locking on the user agent serialises this logout with any other code
                            // that synchronizes on the same object.
                            userAgent.performClientLogout(UserAgent.LogoutReason.HEADLESS, callback)
                        }
                }
            } else {
                // A failed authentication is only logged; neither login nor logout runs.
                Log.f(logTag, loginFailureMessage)
            }
        }
    }
}
