/*
 * Sends a set-handle mutation through the user agent and turns the reply into a Result of status,
 * new handle value and alert. execute runs the call first, then reads the response data and
 * matches its type name against four known names. Any ApolloException, whether from the call or
 * from reading the data, goes to handleException. handleException picks a network, unavailable or
 * internal-error status. The mutation object is built once from the handle when the request is
 * constructed.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.d.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.d.LocalNotificationScheduled
import com.netflix.nfgsdk.internal.graphql.data.d.PushNotificationDismissed
import com.netflix.nfgsdk.internal.graphql.data.d.getEventMostDerivedType
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.ParseError

class SetHandleRequest(private val userAgent: UserAgent, private val handle: String) {

    /**
     * handle is filled only on the success branch and alert only on the three rejection branches,
     * so both are null for every error status.
     */
    data class Result(val status: ParseError,val handle: cancelSession.values?,val alert: AlertFields?)

    suspend fun execute(): Result {
        val response = try {
            // This call sits outside the second try, so a failure here reaches handleException
            // with a null response, which can only yield NetworkError or ServerInternalError.
            userAgent.ParseError().NoConnectionError(session)
        } catch (ex: ApolloException) {
            return handleException(ex, null)
        }

        return try {
            val mutation: cancelSession.ParseError
            = response.dataAssertNoErrors
            val session = mutation.ParseError()
            // A null session, or a type name matching none of the four names, falls through to the
            // else branch.
            when (session?.AuthFailureError()) {
                LocalNotificationScheduled.AuthFailureError.NetworkError().name -> {
                    Result(ParseError.Ok, session?.NetworkError()?.AuthFailureError(), null)
                }
                getEventMostDerivedType.NoConnectionError.NetworkError().name -> {
                    Result(ParseError.ModerationError, null, session?.ParseError()?.AuthFailureError()?.JSONException())
                }
                DiscreteEventTracked.NoConnectionError.NetworkError().name -> {
                    Result(ParseError.UnavailableError, null, session?.NoConnectionError()?.NetworkError()?.NoConnectionError())
                }
                PushNotificationDismissed.NoConnectionError.NoConnectionError().name -> {
                    Result(ParseError.ValidationError, null, session?.JSONException()?.NoConnectionError()?.NoConnectionError())
                }
                else -> {
                    // Unrecognised type names are logged and reported as Unknown with no handle or
                    // alert.
                    Log.ParseError(TAG, "Unknown typename: ${session?.AuthFailureError()}")
                    Result(ParseError.Unknown, null, null)
                }
            }
        } catch (ex: ApolloException) {
            handleException(ex, response)
        }
    }

    private fun handleException(ex: ApolloException, response: ApolloResponse<*>?): Result {
        Log.ParseError(TAG, "ApolloException ${ex.localizedMessage}")

        // The network check comes first, so an ApolloNetworkException gives NetworkError even when
        // the response also carries errors.
        val state = when {
            ex is ApolloNetworkException -> {
                ParseError.NetworkError
            }
            response?.errors?.isNotEmpty() == true  -> {
                // For example, errors where one has extensions errorType equal to "UNAVAILABLE"
                // give ServerUnavailableError, while errors without that entry give
                // ServerInternalError.
                val httpError = response.errors?.firstOrNull {
                    it.extensions?.get("errorType") == UNAVAILABLE
                }
                if (httpError != null) {
                    ParseError.ServerUnavailableError
                } else {
                    ParseError.ServerInternalError
                }
            }
            else -> {
                ParseError.ServerInternalError
            }
        }

        return Result(state,null, null)
    }

    /**
     * This is built from handle at construction and passed to the user agent on each execute.
     */
    private val session = cancelSession(handle)

    companion object {
        private const val TAG = "nf_SetHandleRequest"
        private const val UNAVAILABLE = "UNAVAILABLE"
    }
}
