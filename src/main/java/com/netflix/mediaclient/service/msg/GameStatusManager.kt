/*
 * Queries a GraphQL backend on an IO coroutine for the confirmation status of a session id and
 * reports success or an error to the listener. Unlike the session manager, it reads the reply's
 * nullable data directly. So a reply with GraphQL errors and no data ends as STATUS_NOT_CONFIRMED
 * rather than a fetch failure.
 */
package com.netflix.mediaclient.service.msg

import callbacks.StatusCallbacks
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import graphql.StatusQueryData
import graphql.StatusQueryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.activity.DetailedStatusError
import app.activity.ErrorCodes

class GameStatusManager(
    val sessionId: String,
    val repository: GraphQLRepository,
    listener: StatusCallbacks
) {
    val listener: StatusListener = listener

    private fun handleStatusResponse(data: StatusQueryData?) {
        // A null anywhere along data, result or items leads to the first branch.
        val items = data?.result?.items
        val tag: String
        val message: String
        if (items == null) {
            tag = SessionFetchLambda.decode("")
            message = ""
        } else {
            // Success needs a non-null first item whose flag is exactly true, and every other
            // shape shares the not-confirmed error below.
            if (items.isNotEmpty()) {
                val item = items[0]
                if (item != null && item.success == true) {
                    listener.onSuccess()
                    return
                }
            }
            tag = SessionFetchLambda.decode("")
            message = ""
        }
        // Both failure branches share this log line and error code, with no analytics event.
        Log.error(tag, SessionFetchLambda.decode(message))
        listener.onError(ErrorCodes.STATUS_NOT_CONFIRMED)
    }

    fun fetchStatus() {
        // A fresh, uncancelled scope per call, so callbacks arrive on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.execute(StatusQueryRequest(sessionId))
                handleStatusResponse(response.data)
            } catch (e: Exception) {
                // ApolloNetworkException maps to NETWORK_ERROR. Any other exception maps to
                // STATUS_FETCH_FAILED, including one thrown by the listener's onSuccess.
                val status: Status = DetailedStatusError(
                    if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.STATUS_FETCH_FAILED
                )
                val message = StatusFetchLambda.logPrefix + status
                Log.error(StatusFetchLambda.logTag, message)
                // The event holds the status code name, its value as a string, and the game-play
                // session id, and the listener hears last.
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.notification,
                        ErrorDetails(
                            status.statusCode.name,
                            status.statusCode.value.toString(),
                            false,
                            null,
                            null
                        ),
                        NetflixPlatformProvider.gamePlaySessionId
                    )
                )
                listener.onError(status)
            }
        }
    }

    companion object
}
