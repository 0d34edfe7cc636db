/*
 * Builds a GraphQL mutation from an NGP token, an optional gamer access token and the current
 * game-play session id, sends it through the user agent on the IO dispatcher, and reports the
 * outcome to a NetworkError callback on the main dispatcher. A parsed response goes through
 * toGameAuthFailure, which picks an AuthFailureError shape from the response typename: one branch
 * fills an error code plus either an access token or a LimitError, another fills an
 * AccessDeniedError, and any other typename only changes the status. An ApolloException instead
 * reaches the callback's AuthFailureError method as a NetflixStatus. The mutation is built once
 * per instance and shared by getMutation and checkAccess.
 */
package com.netflix.mediaclient.service.user.a.b

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.getSession
import com.netflix.nfgsdk.internal.f.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.d.`Platform$ErrorReporter`
import com.netflix.nfgsdk.internal.graphql.data.d.logEvent
import com.netflix.nfgsdk.internal.graphql.data.d.logHandledException
import com.netflix.nfgsdk.internal.graphql.data.d.reInit
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.eventAdded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckAccessRequest(
    private val userAgent: UserAgent,
    ngpToken: String,
    gamerAccessToken: String?
) {
    /**
     * The session id is read once here, so every checkAccess call on this instance resends the
     * same session id, even if the platform's session changes later.
     */
    private val mutation: eventAdded = eventAdded(
        ngpToken,
        gamerAccessToken,
        NetflixPlatformProvider.getGamePlaySessionId()
    )

    /**
     * Returns the same mutation instance that checkAccess sends.
     */
    fun getMutation(): eventAdded = mutation

    /**
     * Returns at once and delivers the result later; each call launches in a new CoroutineScope
     * that no caller holds, so nothing here cancels the request.
     */
    fun checkAccess(gameCheckAccessCallback: NetworkError) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val responseDeferred = userAgent.ParseError().NoConnectionError(mutation)
                // Only ApolloException is caught below; any other exception thrown here or in
                // toGameAuthFailure escapes the coroutine and the callback is not called.
                val response = responseDeferred.dataAssertNoErrors
                val result = toGameAuthFailure(this@CheckAccessRequest, response.NetworkError())
                // Both callback paths switch to Dispatchers.Main, so the callback runs on the main
                // thread whether the request succeeded or failed.
                withContext(Dispatchers.Main) {
                    gameCheckAccessCallback.NetworkError(result)
                }
            } catch (e: ApolloException) {
                // INTERNAL_ERROR stays for non-network Apollo failures; only an
                // ApolloNetworkException gets its code from the getSession mapping.
                var statusCode: StatusCode = StatusCode.INTERNAL_ERROR
                Log.ParseError(
                    "nf_gameAccess",
                    "ApolloException " + e.localizedMessage + " cause: " + e.cause
                )
                if (e is ApolloNetworkException) {
                    statusCode = getSession.AuthFailureError.AuthFailureError(e)
                }
                Log.JSONException(
                    "nf_gameAccess",
                    "NgpCheckAccessRequest status: $statusCode"
                )
                withContext(Dispatchers.Main) {
                    gameCheckAccessCallback.AuthFailureError(NetflixStatus(statusCode))
                }
            }
        }
    }

    companion object {
        private fun toGameAuthFailure(
            e: CheckAccessRequest,
            request: eventAdded.Request?
        ): com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError {
            // Both recognised typename branches keep this default status; only the else branch
            // replaces it.
            var status: Status = JSONException.AuthFailureError
            var accessToken: String? = null
            // A null request gives a null typename, which matches neither enum name and falls to
            // the else branch.
            val requestTypename = request?.NoConnectionError()
            var failureApiCtx: com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError.LimitError? = null
            var denialApiCtx: com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError.AccessDeniedError? = null
            var errorCode: String? = null

            when (requestTypename) {
                logEvent.AuthFailureError.AuthFailureError().name -> {
                    errorCode = request?.NetworkError()?.NoConnectionError()?.JSONException()
                    val authFailure =
                        request?.NetworkError()?.NetworkError()
                    val authFailureTypename = authFailure?.AuthFailureError()
                    // If the inner typename matches neither case, only errorCode is set and
                    // accessToken and failureApiCtx stay null.
                    when {
                        authFailureTypename ==
                                `Platform$ErrorReporter`.NetworkError.AuthFailureError().name -> {
                            accessToken =
                                authFailure?.NetworkError()?.NoConnectionError()
                        }
                        authFailureTypename ==
                                logHandledException.NetworkError.NoConnectionError().name -> {
                            val fidHolder: reInit? = authFailure?.JSONException()?.ParseError()
                            failureApiCtx = com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError.LimitError(
                                fidHolder?.NoConnectionError(),
                                authFailure?.JSONException()?.NetworkError()?.NoConnectionError()
                            )
                        }
                    }
                }
                removeIfExclusiveContext.NoConnectionError.ParseError().name -> {
                    // A missing denial payload throws IllegalStateException with this message,
                    // which checkAccess does not catch.
                    val denial = checkNotNull(
                        request?.JSONException()
                    ) {
                        "null cannot be cast to non-null type " +
                                "com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessMutation." +
                                "OnNGPAccessDeniedError"
                    }
                    denialApiCtx = com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError.AccessDeniedError(
                        denial.JSONException().AuthFailureError(),
                        denial.NetworkError()?.NoConnectionError()
                    )
                }
                else -> {
                    status = JSONException.logEvent
                }
            }

            // At most one of accessToken, failureApiCtx and denialApiCtx is non-null, and in the
            // else branch all three and errorCode are null.
            return com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError(
                status,
                errorCode,
                accessToken,
                failureApiCtx,
                denialApiCtx,
            )
        }
    }
}
