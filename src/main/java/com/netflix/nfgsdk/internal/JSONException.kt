package com.netflix.nfgsdk.internal

import android.content.Context

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Abstract class which will be implemented by concrete implementation classes
 */
public abstract class JSONException(
    context: Context,
    protected val gameAppContext: GameAppContext,
    protected val netflixPlatform: NetflixPlatform,
    protected val userAgent: UserAgent,
    protected val gameSession: com.netflix.nfgsdk.internal.f.NoConnectionError
) {
    /**
     * This receives the result of the user authorization check as a StatusCode plus a reason
     * string for logging.
     */
    public interface AuthFailureError {
        public fun onCheckUserAuth(statusCode: StatusCode, logReason: String)
    }

    public fun ParseError(): UserAgent = userAgent

    public fun NetworkError(): com.netflix.nfgsdk.internal.f.NoConnectionError = gameSession

    public fun JSONException(): NetflixPlatform = netflixPlatform

    /** The user agent's UI side (its SDK UI API opens the SDK's screens). */
    public fun NoConnectionError() = userAgent.NoConnectionError()

    /**
     * Checks the user's authorization and reports the result to the callback.
     */
    public abstract fun AuthFailureError(callback: AuthFailureError)
}
