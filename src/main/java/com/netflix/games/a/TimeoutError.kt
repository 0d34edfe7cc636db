/*
 * Turns the profile currently selected in the UserAgent into a player object and returns it, or a
 * typed failure, in one result wrapper where NetworkError holds success and ParseError holds
 * failure. A logger built from clLogger records the outcome together with the session value read
 * from the game session agent. NoConnectionError() and JSONException() return the injected logger
 * and the tag.
 */
package com.netflix.games.a

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Implementation of [EventSender].
 * - Backed by [UserAgent] to fetch the currently selected profile.
 */
internal class TimeoutError private constructor(
    private val userAgent: UserAgent,
    private val gameSessionAgent: com.netflix.mediaclient.service.JSONException,
    clLogger: com.netflix.nfgsdk.internal.playeridentity.AuthFailureError,
    private val logger: com.netflix.games.c.NoConnectionError,
    private val tag: String
) : EventSender,
    com.netflix.games.c.ParseError {

    /**
     * Public entry point that fixes the tag to "PlayerStoreImpl", so callers pass only the four
     * collaborators.
     */
    constructor(
        userAgent: UserAgent,
        gameSessionAgent: com.netflix.mediaclient.service.JSONException,
        clLogger: com.netflix.nfgsdk.internal.playeridentity.AuthFailureError,
        logger: com.netflix.games.c.NoConnectionError
    ) :
        this(userAgent, gameSessionAgent, clLogger, logger, "PlayerStoreImpl")

    /**
     * Built once from clLogger; both the no-profile path and the success path log through this
     * instance.
     */
    private val clEventLogger = com.netflix.nfgsdk.internal.playeridentity.NoConnectionError(clLogger)

    // region Overrides
    override fun NoConnectionError() = logger
    override fun JSONException() = tag
    // endregion Overrides

    // region Event Sender
    override fun AuthFailureError(): com.netflix.games.JSONException<com.netflix.games.a.JSONException, EventSender.NetworkError> {
        /**
         * Get the profile for the Netflix member currently logged into the platform.
         */
        val profile = userAgent.currentProfile
        // The session value is read from the game session agent
        val sessionId = (gameSessionAgent as com.netflix.nfgsdk.internal.f.NoConnectionError).TimeoutError()
        // With no selected profile, the message goes to AuthFailureError, a null player is logged
        // with the reason "No profile selected", and the result is the NoConnectionError failure.
        return if (profile == null) {
            val message = "getCurrentPlayer() returned null. No profile was selected"
            AuthFailureError(message)
            clEventLogger.logCurrentPlayer(null, "No profile selected", sessionId)
            com.netflix.games.JSONException.ParseError(EventSender.NetworkError.NoConnectionError)
        } else {
            // ucid and gamerAccessToken are required: if either is null the method returns early
            // with a ParseError wrapping an IllegalStateException, and nothing is logged.
            val ucid = profile.ucid
                ?: return com.netflix.games.JSONException.ParseError(EventSender.NetworkError.ParseError(IllegalStateException("ucid must not be null")))
            val gamerAccessToken = profile.gamerAccessToken
                ?: return com.netflix.games.JSONException.ParseError(EventSender.NetworkError.ParseError(IllegalStateException("gamerAccessToken must not be null")))
            val gamerProfileId = profile.gamerProfileId
            // A null, empty or whitespace-only gamerProfileId selects the four-value ParseError
            // form; otherwise NetworkError also carries the id. For example, " " is blank, so
            // ParseError is built.
            val player: com.netflix.games.a.JSONException = if (gamerProfileId.isNullOrBlank()) {
                com.netflix.games.a.ParseError(
                    ucid,
                    profile.fullHandle,
                    VolleyError(profile.primaryLanguage),
                    gamerAccessToken
                )
            } else {
                com.netflix.games.a.NetworkError(
                    ucid,
                    profile.fullHandle,
                    VolleyError(profile.primaryLanguage),
                    gamerAccessToken,
                    gamerProfileId
                )
            }

            // The cast throws ClassCastException if the agent is not a
            // com.netflix.nfgsdk.internal.f.NoConnectionError. The value is read again here, so
            // the success log carries what the agent returns at this point.
            val currentSessionId = (gameSessionAgent as com.netflix.nfgsdk.internal.f.NoConnectionError).TimeoutError()
            clEventLogger.logCurrentPlayer(player, null, currentSessionId)
            com.netflix.games.JSONException.NetworkError(player)
        }
    }
    // endregion Event Sender

    companion object JSONException
}
