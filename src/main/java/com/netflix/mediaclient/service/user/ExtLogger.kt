package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log

/**
 * Tells the user agent's status listeners, on the main thread, that the user signed in, signed out or changed
 * profile (the object was missing from the tree; written from its callers in the user agent and its flows).
 */
internal object ExtLogger {
    private const val TAG = "nf_userAgent"

    /** The user has signed in. */
    @JvmStatic
    fun notifyLogin(handler: Handler, listeners: Set<UserStatusListener>) {
        handler.post {
            for (listener in listeners) {
                Log.debug(TAG, "notify onLogin $listener")
                listener.onLogin()
            }
        }
    }

    /** The user has signed out, for [logoutReason]. */
    @JvmStatic
    fun notifyLogout(handler: Handler, listeners: Set<UserStatusListener>, logoutReason: UserAgent.LogoutReason) {
        handler.post {
            for (listener in listeners) {
                listener.onLogout(logoutReason)
            }
        }
    }

    /** A profile switch ended, [success] or not. */
    @JvmStatic
    fun notifyProfileChange(handler: Handler, listeners: Set<UserStatusListener>, success: Boolean) {
        handler.post {
            for (listener in listeners) {
                listener.onProfileChange(success)
            }
        }
    }
}
