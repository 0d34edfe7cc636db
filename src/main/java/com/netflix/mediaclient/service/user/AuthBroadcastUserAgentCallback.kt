/*
 * Reacts to the outcomes of user-agent calls started by headless broadcasts. After login it
 * selects a profile; logout, profile change and refresh outcomes are only logged. The log tag and
 * messages are static, so every instance shares them.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

class AuthBroadcastUserAgentCallback(private val userAgent: UserAgentImpl) : UserAgentCallback {

    companion object {

        private lateinit var nullStatusMessage: String
        private lateinit var refreshProfilesMessage: String
        private lateinit var noKidsProfileMessage: String
        private lateinit var loginCompleteMessage: String
        private lateinit var logTag: String
        private lateinit var logoutCompleteMessage: String
        private lateinit var profileChangeMessage: String

        /**
         * The companion init fills every lateinit string when the class is first loaded, before
         * any instance method can read them for logging.
         */
        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            refreshProfilesMessage = StringDecryptor.decrypt("")

            logTag = StringDecryptor.decrypt("")

            noKidsProfileMessage = StringDecryptor.decrypt("")

            loginCompleteMessage = StringDecryptor.decrypt("")

            profileChangeMessage = StringDecryptor.decrypt("")

            nullStatusMessage = StringDecryptor.decrypt("")

            logoutCompleteMessage = StringDecryptor.decrypt("")
        }
    }

    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
        Log.a(logTag, loginCompleteMessage)
        // Takes the first profile in list order whose isKidsProfile is false. Example: [kids,
        // adult A, adult B] selects adult A. If the list is null, empty or all kids profiles,
        // selectProfile receives a null guid.
        val profile = userAgent.getAllProfiles()?.firstOrNull { !it.isKidsProfile }
        userAgent.selectProfile(profile?.profileGuid, null, null)
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        Log.a(logTag, logoutCompleteMessage)
    }

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
        Log.a(logTag, profileChangeMessage)
    }

    fun onRefreshProfilesComplete(status: Status) {
        Log.a(logTag, refreshProfilesMessage)
    }
}
