package com.netflix.mediaclient.android.app

/**
 * Whether the app is in the foreground, and who is told when that changes (the interface was missing from the
 * tree; written from its caller, the crash reporter service.b.NoConnectionError, which is one of its listeners).
 */
interface AuthFailureError {
    /** The app is in the foreground. */
    fun NoConnectionError(): Boolean

    /** Tells [listener] each time the app comes to the foreground or goes to the background. */
    fun ParseError(listener: AuthFailureError_2)

    /** Told when the app's visibility changes. */
    interface AuthFailureError_2 {
        /** The app came to the foreground. */
        fun NoConnectionError(e: AuthFailureError?)

        /** The app went to the background. */
        fun NetworkError(e: AuthFailureError?)
    }
}
