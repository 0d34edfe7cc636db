/*
 * Fetches player identities for a set of ids and reports the outcome in the shared result wrapper,
 * with success in NetworkError and failure in ParseError. Each id is converted with
 * NoConnectionError() and the request is logged with the session value. A network object built
 * from the UserAgent and that list then performs the fetch. toIdentitiesResult maps the response
 * status into the local result type, which is logged and returned. An exception thrown during the
 * fetch ends the call early with a throwable-carrying failure. The public constructor fixes the
 * tag to "PlayerServiceImpl".
 */
package com.netflix.games.a

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent

/**
 * [sendPriority] implementation that fetches the player identities for the given set of ids
 * from Player Identity (PI).
 */
internal class send private constructor(
    private val userAgent: UserAgent,
    private val gameSessionAgent: com.netflix.mediaclient.service.JSONException,
    clLogger: com.netflix.nfgsdk.internal.playeridentity.AuthFailureError,
    private val logger: com.netflix.games.c.NoConnectionError,
    private val tag: String
) : sendPriority,
    com.netflix.games.c.ParseError {

    constructor(
        userAgent: UserAgent,
        gameSessionAgent: com.netflix.mediaclient.service.JSONException,
        clLogger: com.netflix.nfgsdk.internal.playeridentity.AuthFailureError,
        logger: com.netflix.games.c.NoConnectionError
    ) :
        this(userAgent, gameSessionAgent, clLogger, logger, "PlayerServiceImpl")

    private val clEventLogger = com.netflix.nfgsdk.internal.playeridentity.NoConnectionError(clLogger)

    // region Overrides
    override fun NoConnectionError() = logger
    override fun JSONException() = tag
    // endregion Overrides

    // region sendPriority
    override suspend fun AuthFailureError(
        ids: Set<valueOf>
    ): com.netflix.games.JSONException<com.netflix.games.a.AuthFailureError, sendPriority.AuthFailureError> {
        // The Set prevents duplicate ids, but two ids that convert to the same value still produce
        // two entries. An empty set yields an empty list that is still logged and requested.
        val idList = ids.map { it.NoConnectionError() }
        // The session value is read from the game session agent
        val sessionId = (gameSessionAgent as com.netflix.nfgsdk.internal.f.NoConnectionError).TimeoutError()
        // Logged before the network call, so a request is recorded even when the fetch then fails.
        clEventLogger.logIdentitiesRequested(idList, sessionId)
        // The cast is inside the try, so a response of another type is caught like any fetch
        // error.
        val result = try {
            com.netflix.nfgsdk.internal.playeridentity.network.NetworkError(userAgent, idList)
                .getPlayerIdentities() as NetflixPlayerIdentity.GetPlayerIdentitiesResult
        } catch (exception: Exception) {
            "Failed ${exception.localizedMessage}".let { message ->
                ParseError(message)
            }
            // On failure the message goes to ParseError and the exception is returned wrapped.
            // logIdentitiesReceived is skipped, so only the request log exists for this call.
            return com.netflix.games.JSONException.ParseError(sendPriority.AuthFailureError.JSONException(exception))
        }
        // Runs outside the try: a requireNotNull failure in the mapping throws
        // IllegalArgumentException to the caller instead of becoming a wrapped failure.
        val identities = toIdentitiesResult(result)
        clEventLogger.logIdentitiesReceived(identities, sessionId)
        return com.netflix.games.JSONException.NetworkError(identities)
    }
    // endregion sendPriority

    private fun toIdentitiesResult(result: NetflixPlayerIdentity.GetPlayerIdentitiesResult): com.netflix.games.a.AuthFailureError =
        when (result.status) {
            // An OK response must carry a non-null identities map. mapValues keeps each id key and
            // replaces its per-id result with a local value.
            RequestStatus.OK -> {
                requireNotNull(result.identities)
                    .mapValues { (_, identityResult: NetflixPlayerIdentity.PlayerIdentityResult) ->
                        when (identityResult.status) {
                            // Exists on the server, filled in
                            PlayerIdentityStatus.OK -> {
                                // An OK per-id status must include a playerIdentity. Its playerId
                                // and handle become a Request, which values.NoConnectionError
                                // wraps.
                                val identity =
                                    requireNotNull(identityResult.playerIdentity)
                                Request(
                                    identity.playerId,
                                    identity.handle
                                ).let {
                                    values.NoConnectionError(
                                        it
                                    )
                                }
                            }
                            // Doesn't exist on server
                            PlayerIdentityStatus.NOT_FOUND -> {
                                // NOT_FOUND and UNAVAILABLE both use values.JSONException, told
                                // apart only by the reason constant passed in.
                                values.JSONException(values.NetworkError.NOT_FOUND)
                            }
                            // Error retrieving value
                            PlayerIdentityStatus.UNAVAILABLE -> {
                                values.JSONException(values.NetworkError.UNAVAILABLE)
                            }
                        }
                    }.let { com.netflix.games.a.AuthFailureError.JSONException(it) }
            }
            // Each request-level error status maps to NetworkError with the same-named ParseError
            // code, carrying the response description unchanged, which may be null.
            RequestStatus.ERROR_UNKNOWN -> {
                com.netflix.games.a.AuthFailureError.NetworkError(
                    com.netflix.games.a.AuthFailureError.ParseError.ERROR_UNKNOWN,
                    result.description
                )
            }
            RequestStatus.ERROR_LIMIT_EXCEEDED -> {
                com.netflix.games.a.AuthFailureError.NetworkError(
                    com.netflix.games.a.AuthFailureError.ParseError.ERROR_LIMIT_EXCEEDED,
                    result.description
                )
            }
            RequestStatus.ERROR_NETWORK -> {
                com.netflix.games.a.AuthFailureError.NetworkError(
                    com.netflix.games.a.AuthFailureError.ParseError.ERROR_NETWORK,
                    result.description
                )
            }
            RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED -> {
                com.netflix.games.a.AuthFailureError.NetworkError(
                    com.netflix.games.a.AuthFailureError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED,
                    result.description
                )
            }
        }

    companion object NoConnectionError
}
