package com.netflix.mediaclient.service.b

import android.app.Application
import android.content.Context
import com.netflix.mediaclient.android.app.ApplicationVisibility
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Starts the crash reporter the locator hands out and keeps it told who plays (missing from the tree: nothing
 * started the reporter). It reports under the game's package, follows the app's foreground state, and takes the
 * current profile as its player on sign-in and when a profile is chosen; none once signed out.
 */
object CrashReporting {
    @JvmStatic
    fun start(context: Context, userAgent: UserAgent) {
        val reporter = ParseError.JSONException()
        reporter.JSONException(context, context.packageName)
        reporter.JSONException(ApplicationVisibility.of(context.applicationContext as Application))
        reporter.JSONException(userAgent.getCurrentProfileGuid())
        userAgent.addListener(object : UserStatusListener {
            override fun onLogin() = reporter.JSONException(userAgent.getCurrentProfileGuid())

            override fun onLogout(logoutReason: UserAgent.LogoutReason) = reporter.JSONException(null as String?)

            override fun onProfileChange(success: Boolean) {
                if (success) reporter.JSONException(userAgent.getCurrentProfileGuid())
            }
        })
    }
}
