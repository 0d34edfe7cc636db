package com.netflix.android.api.common

/**
 * What the crash reporter sends along with each report (names as the crash reporter, its one caller, reads them).
 */
data class CrashReporterConfig(
    val crashReporterId: String,
    val playerId: String?,
    val applicationId: String,
    val applicationVersion: String?,
    val applicationBuildVersion: String?,
    val deviceOSVersion: String?,
    val deviceModel: String?,
    val gamePlaySessionId: String?,
    val applicationIsInForeground: Boolean,
)
