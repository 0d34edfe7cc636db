package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The outcome of a profile switch: its status and the profile that is current afterwards. */
data class SelectProfileResult(
    val status: Status,
    val profile: UserProfile?
)
