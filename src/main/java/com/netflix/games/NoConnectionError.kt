package com.netflix.games

import android.content.Context

/**
 * Missing from the tree; written from its one caller, AchievementUiAgent, which calls
 * `NoConnectionError.AuthFailureError.JSONException(context).AuthFailureError()` once the achievements are enabled
 * (achievements found in the database), after the user listener and before the network listener. No caller says
 * what it turns on, so the instance only holds the application context and [AuthFailureError] records the call.
 */
class NoConnectionError private constructor(private val context: Context) {
    @Volatile
    private var enabled = false

    /** Called when the achievements are enabled for this app. */
    fun AuthFailureError() {
        enabled = true
    }

    companion object AuthFailureError {
        @Volatile
        private var instance: NoConnectionError? = null

        /** The one instance for the application of [context]. */
        fun JSONException(context: Context): NoConnectionError =
            instance ?: synchronized(this) {
                instance ?: NoConnectionError(context.applicationContext ?: context).also { instance = it }
            }
    }
}
