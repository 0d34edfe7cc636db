package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Told when the platform is ready for the SDK's components, with its user agent, or that it could not start (the
 * interface was missing from the tree; written from its callers, the SDK root and its components, which log the
 * two calls as "NetflixPlatformListener onInitialized" and "onInitializationFailed").
 */
interface Request {
    /** The platform is up; [userAgent] is its user agent. */
    fun AuthFailureError(userAgent: UserAgent)

    /** The platform could not start, for [status]. */
    fun ParseError(status: Status)
}
