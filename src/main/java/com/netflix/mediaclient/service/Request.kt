package com.netflix.mediaclient.service

import android.app.Activity
import android.content.Context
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

    /** Whether a screen's context is gone (missing from the tree; its callers are the SDK screens). */
    object ResourceLocationType {
        /** Whether [context] is an activity that is finishing or destroyed. */
        @JvmStatic
        fun AuthFailureError(context: Context?): Boolean =
            context is Activity && (context.isFinishing || context.isDestroyed)
    }
}
