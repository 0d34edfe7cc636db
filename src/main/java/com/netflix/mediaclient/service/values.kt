package com.netflix.mediaclient.service

/**
 * Remembers why the user was last signed out (the object was missing from the tree; written from its caller, the
 * user agent, which records the reason of each sign-out here before it clears the user's data).
 */
object values {
    /** The reason of the last sign-out in this process, or null. */
    @Volatile
    @JvmStatic
    var lastLogoutReason: String? = null
        private set

    @JvmStatic
    fun JSONException(logoutReason: String) {
        lastLogoutReason = logoutReason
    }
}
