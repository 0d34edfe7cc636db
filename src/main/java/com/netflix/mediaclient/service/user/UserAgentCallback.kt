package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * The result of a sign-in, sign-out or profile change asked of the user agent (the interface was missing from the
 * tree; it has the members of GameUserManager.AuthCallback, which extends it).
 */
interface UserAgentCallback {
    fun onLoginComplete(status: Status, profileId: String?, name: String?)

    fun onProfileChangeComplete(
        status: Status,
        userId: String?,
        name: String?,
        localizedMessage: String?
    )

    fun onLogoutComplete(status: Status, message: String?)
}
