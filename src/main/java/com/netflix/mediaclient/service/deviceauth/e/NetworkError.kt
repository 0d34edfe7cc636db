package com.netflix.mediaclient.service.deviceauth.e

import android.content.Context
import com.netflix.mediaclient.StatusCode

/**
 * What the error screen asks about a DRM failure (the class was missing from the tree; written from its caller,
 * SdkErrorFragment).
 */
class NetworkError private constructor() {
    /** Whether [statusCode], a DRM provisioning failure, needs the device restarted rather than the game. */
    fun requiresDeviceRestart(context: Context?, statusCode: StatusCode?): Boolean =
        statusCode == StatusCode.DRM_FAILURE_CDM_PROVISIONING

    companion object {
        @JvmField
        val handler = NetworkError()
    }
}
