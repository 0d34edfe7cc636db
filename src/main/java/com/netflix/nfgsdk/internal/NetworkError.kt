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
        // When the check on context passes, the online checker is returned. Otherwise the result is
        // the same offline checker that JSONException returns.
        if (com.netflix.mediaclient.util.values.NetworkError(context)) {
            jsonException = OnlineAuthChecker(context, gameAppContext, netflixPlatform, userAgent, gameSession)
        } else {
            jsonException = OfflineAuthChecker(context, gameAppContext, netflixPlatform, userAgent, gameSession)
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
        return OfflineAuthChecker(context, gameAppContext, netflixPlatform, userAgent, gameSession)
    }
}
