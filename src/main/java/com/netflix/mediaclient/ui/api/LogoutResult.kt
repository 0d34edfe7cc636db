package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status

/** The outcome of a sign-out: its status and the message that came with it. */
data class LogoutResult(
    val status: Status,
    val message: String?
)
