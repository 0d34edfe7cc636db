package com.netflix.mediaclient.service.msl

import android.content.Context

/**
 * Tells the MSL client whether the device is running in the TEST device auth mode.
 */
class AuthFailureError(private val context: Context) : com.netflix.msl.client.d.JSONException {
    /**
     * The flag is true only when the device auth mode from the context equals TEST. The second
     * argument is always null.
     */
    override fun NoConnectionError(): com.netflix.msl.client.d.NetworkError {
        return com.netflix.msl.client.d.NetworkError(
            ServerError.JSONException(
                com.netflix.games.NetworkError.AuthFailureError(context) ==
                    com.netflix.mediaclient.service.deviceauth.AuthFailureError.TEST
            ),
            null
        )
    }
}
