package com.netflix.nfgsdk.internal

import android.content.Context

import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

import kotlin.jvm.JvmStatic

/**
 * Factory for creating [JSONException] implementation instance.
 */
public object NetworkError {
    @JvmStatic
    public fun NoConnectionError(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: com.netflix.nfgsdk.internal.f.NoConnectionError
    ): JSONException {
        val jsonException: JSONException
        // When the check on context passes, `Request$ResourceLocationType` is returned. Otherwise
        // the result is the same valueOf implementation that JSONException returns.
        if (com.netflix.mediaclient.util.values.NetworkError(context)) {
            jsonException = `Request$ResourceLocationType`(context, gameAppContext, netflixPlatform, userAgent, gameSession)
        } else {
            jsonException = valueOf(context, gameAppContext, netflixPlatform, userAgent, gameSession)
        }
        return jsonException
    }

    /**
     * Creates a fallback instance
     */
    @JvmStatic
    public fun JSONException(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: com.netflix.nfgsdk.internal.f.NoConnectionError
    ): JSONException {
        // This always uses valueOf, without the context check made in NoConnectionError.
        return valueOf(context, gameAppContext, netflixPlatform, userAgent, gameSession)
    }
}
