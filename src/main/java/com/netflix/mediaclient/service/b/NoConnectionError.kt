/*
 * Sets up the Backtrace crash-reporting client and passes the app's crashes, breadcrumbs and
 * visibility changes to it through the NetworkError interface. JSONException(context, id) must run
 * first, because it builds the CrashReporterConfig and the BacktraceClient, and both are lateinit,
 * so any other method called earlier throws. Each later update copies the stored config with one
 * changed field and writes the same value into the client's attributes, so the two stay in step.
 */
package com.netflix.mediaclient.service.b

import android.content.Context

import backtraceio.library.BacktraceClient
import backtraceio.library.BacktraceCredentials
import backtraceio.library.enums.BacktraceBreadcrumbType
import backtraceio.library.models.BacktraceExceptionHandler
import backtraceio.library.models.BacktraceMetricsSettings
import backtraceio.library.models.database.BacktraceDatabaseSettings

import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.Logger

import java.util.EnumSet
import java.util.UUID

/**
 * The constructor is private, so JSONException_3 is the single shared instance, and the config and
 * client live in the companion.
 */
class NoConnectionError private constructor() : AuthFailureError.AuthFailureError_2, NetworkError {

    companion object {
        private lateinit var config: CrashReporterConfig
        private lateinit var backtraceClient: BacktraceClient

        @JvmField
        val JSONException_3: NoConnectionError = NoConnectionError()
    }

    private fun setConfig(newConfig: CrashReporterConfig) {
        config = newConfig
    }

    private fun currentConfig(): CrashReporterConfig {
        return config
    }

    override fun JSONException(context: Context, crashReporterId: String) {
        val appCtx = context.applicationContext
        // The config is stored before attrs is built, because every currentConfig() read below
        // needs it.
        setConfig(createConfig(context, crashReporterId))
        // Breadcrumbs are kept in a database file under the app cache directory.
        val dbPath = context.cacheDir.absolutePath + "/backtrace_breadcrumbs.db"
        val db = BacktraceDatabaseSettings(dbPath)
        Logger.NoConnectionError()
        val submitUrl = "https://submit.backtrace.io/netflix/" + crashReporterId + "/json"
        val creds = BacktraceCredentials(submitUrl)
        val attrs = mutableMapOf<String, Any?>(
            "netflix.native_sdk_version" to "0.13.1+475.ae92d649",
            "netflix.application.id" to currentConfig().applicationId,
            "netflix.application.version" to currentConfig().applicationVersion,
            "netflix.application.build_version" to currentConfig().applicationBuildVersion,
            "netflix.device.os_version" to currentConfig().deviceOSVersion,
            "netflix.device.model" to currentConfig().deviceModel,
            "netflix.application.foreground" to currentConfig().applicationIsInForeground.toString()
        )
        // nameUUIDFromBytes gives a name-based UUID, so the same byte string yields the same
        // symbolication_id on every run and device.
        attrs["symbolication_id"] = UUID.nameUUIDFromBytes("ngp-0.13.1.ae92d649".toByteArray()).toString()
        backtraceClient = BacktraceClient(appCtx, creds, db, attrs)
        backtraceClient.enableProguard()
        // Installs the client as the uncaught-exception handler, so crashes are reported without
        // an explicit NetworkError(Throwable) call.
        BacktraceExceptionHandler.enable(backtraceClient)
        // Only MANUAL breadcrumbs are recorded, and those are the ones added through
        // NetworkError(String).
        backtraceClient.enableBreadcrumbs(context.applicationContext, EnumSet.of(BacktraceBreadcrumbType.MANUAL))
        val metrics = BacktraceMetricsSettings(creds)
        backtraceClient.metrics.enable(metrics)
        backtraceClient.enableAnr()
        backtraceClient.enableNativeIntegration()
        Log.JSONException("nf_BacktraceCrashReporter", "Finished Initializing Backtrace Client")
    }

    override fun JSONException(applicationVisibilityProvider: AuthFailureError) {
        // Pushes the provider's current state before handing this reporter to the provider's
        // ParseError: if NoConnectionError() returns true, the foreground flag is set to true,
        // otherwise to false.
        if (applicationVisibilityProvider.NoConnectionError()) NoConnectionError(applicationVisibilityProvider) else NetworkError(applicationVisibilityProvider)
        applicationVisibilityProvider.ParseError(this)
    }

    override fun ParseError(context: Context): CrashReporterConfig = currentConfig()
    /**
     * Throwables that are not Exceptions, such as Errors, are wrapped in a new Exception before
     * sending.
     */
    override fun NetworkError(throwable: Throwable) { backtraceClient.send(if (throwable is Exception) throwable else Exception(throwable)) }
    override fun NetworkError(breadcrumb: String) { backtraceClient.addBreadcrumb(breadcrumb) }
    /**
     * The safe call skips the attribute update when the client has no attributes map, but the
     * stored config still changes.
     */
    override fun JSONException(playerId: String?) { Log.JSONException("nf_BacktraceCrashReporter", "updateConfig playerId=$playerId"); setConfig(currentConfig().copy(playerId = playerId)); backtraceClient.attributes?.set("netflix.player.id", currentConfig().playerId) }
    /**
     * Sets the foreground flag in both the config and the live attributes, so later reports carry
     * it.
     */
    override fun NoConnectionError(e: AuthFailureError?) { Log.JSONException("nf_BacktraceCrashReporter", "onForeground true"); setConfig(currentConfig().copy(applicationIsInForeground = true)); backtraceClient.attributes?.set("netflix.application.foreground", true) }
    override fun NetworkError(e: AuthFailureError?) { Log.JSONException("nf_BacktraceCrashReporter", "onForeground false"); setConfig(currentConfig().copy(applicationIsInForeground = false)); backtraceClient.attributes?.set("netflix.application.foreground", false) }

    private fun createConfig(context: Context, crashReporterId: String): CrashReporterConfig {
        return CrashReporterConfig(
            crashReporterId, null, context.packageName,
            JSONException.JSONException(context),
            JSONException.AuthFailureError(context),
            com.netflix.mediaclient.service.deviceauth.esn.AuthFailureError.ParseError(),
            com.netflix.mediaclient.util.AuthFailureError.ParseError(),
            null, false
        )
    }
}
