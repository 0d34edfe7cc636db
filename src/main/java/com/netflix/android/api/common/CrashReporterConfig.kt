package com.netflix.android.api.common

/**
 * What the crash reporter sends along with each report.
 */
data class CrashReporterConfig(
    val crashReporterId: String,
    val playerId: String?,
    val packageName: String,
    val appVersionName: String?,
    val appVersionCode: String?,
    val esn: String?,
    val sdkVersion: String?,
    val gamePlaySessionId: String?,
    val applicationIsInForeground: Boolean,
)
