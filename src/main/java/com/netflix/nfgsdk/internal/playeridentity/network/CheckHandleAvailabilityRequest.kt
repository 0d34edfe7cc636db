/*
 * Checks whether one handle can be claimed by sending a GraphQL query through Apollo and turning
 * the reply into a Result holding a ParseError status and an optional alert. The status comes from
 * comparing the reply's typename with two enum names. Failures become NetworkError for network
 * exceptions, and otherwise ServerInternalError, unless a response error carries errorType
 * UNAVAILABLE.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.d.DiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.d.Event
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession
import com.netflix.nfgsdk.internal.playeridentity.ParseError

/**
 * Query to check if the provided handle name is available to
 * claim.
 */
class CheckHandleAvailabilityRequest(
    private val userAgent: UserAgent,
    private val handle: String,
) {
    /**
     * The alert is set only in the unavailable branch; every other status carries null.
     */
    data class Result(
        val status: ParseError,
        val alert: AlertFields?,
    )

    /**
     * The query is built once in the constructor, so each call to checkAvailability resends the
     * same handle.
     */
    private val query =
        reportOnStartSession(
            handle,
        )

    suspend fun checkAvailability(): Result {
        /**
         * The response is kept outside the try so the catch block can still read its errors after
         * dataAssertNoErrors throws.
         */
        var uncheckedResponse: ApolloResponse<*>? = null
        return try {
            val apolloClient = userAgent.ParseError()
            uncheckedResponse = apolloClient
                .NoConnectionError(query)
            val availability =
                (uncheckedResponse.dataAssertNoErrors as reportOnStartSession.JSONException)
                    .NetworkError()
            // A null typename matches neither name and so ends in the logged Unknown result.
            when (val typename = availability?.ParseError()) {
                Event.AuthFailureError.ParseError().name -> {
                    Result(ParseError.Ok, null)
                }
                DiscreteEvent.NoConnectionError.NetworkError().name -> {
                    // Any null step in this chain leaves the alert null while the status stays
                    // UnavailableError.
                    val alert = availability?.NoConnectionError()?.ParseError()?.ParseError()
                    Result(ParseError.UnavailableError, alert)
                }
                else -> {
                    com.netflix.mediaclient.Log.ParseError(
                        TAG,
                        "Unknown typename: $typename",
                    )
                    Result(ParseError.Unknown, null)
                }
            }
        } catch (e: ApolloException) {
            com.netflix.mediaclient.Log.ParseError(
                TAG,
                "ApolloException ${e.localizedMessage}",
            )

            val type = if (e is ApolloNetworkException) {
                ParseError.NetworkError
            } else {
                var serverErrorStatus = ParseError.ServerInternalError
                uncheckedResponse?.errors?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { error ->
                            if (error.extensions?.get("errorType") == "UNAVAILABLE") {
                                serverErrorStatus = ParseError.ServerUnavailableError
                                // This skips only the current element; the loop goes on, but
                                // nothing resets the status once it is ServerUnavailableError.
                                return@forEach
                            }
                        }
                    }
                }
                serverErrorStatus
            }

            Result(
                status = type,
                alert = null,
            )
        }
    }

    companion object {
        private const val TAG = "nf_CheckHandleAvailabilityRequest"
    }
}
