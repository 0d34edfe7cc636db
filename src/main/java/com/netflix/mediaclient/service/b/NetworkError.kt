package com.netflix.mediaclient.service.b

import android.content.Context
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.mediaclient.android.app.AuthFailureError

/**
 * The crash reporter (the interface was missing from the tree; written from its implementation, the Backtrace
 * reporter NoConnectionError, and its locator ParseError).
 */
interface NetworkError {
    /** Starts reporting under [crashReporterId]. */
    fun JSONException(context: Context, crashReporterId: String)

    /** Follows the app's foreground state as [applicationVisibilityProvider] tells it. */
    fun JSONException(applicationVisibilityProvider: AuthFailureError)

    /** What goes with each report. */
    fun ParseError(context: Context): CrashReporterConfig

    /** Reports [throwable]. */
    fun NetworkError(throwable: Throwable)

    /** Leaves [breadcrumb] for the next report. */
    fun NetworkError(breadcrumb: String)

    /** The player the reports are about from now on (null: none). */
    fun JSONException(playerId: String?)
}
