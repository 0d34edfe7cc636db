package com.netflix.mediaclient.service.user

/**
 * Told by the user agent when the user signs in, signs out or changes profile (the interface was missing from the
 * tree; written from its callers, which register one with UserAgent.addListener).
 */
interface UserStatusListener {
    /** A user has signed in. */
    fun onLogin()

    /** The user has signed out, for [logoutReason]. */
    fun onLogout(logoutReason: UserAgent.LogoutReason)

    /** A profile switch has ended, [success] or not. */
    fun onProfileChange(success: Boolean)
}
