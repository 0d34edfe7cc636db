/*
 * Asks a GraphQL backend on an IO coroutine whether this session id is confirmed for the device,
 * and answers the listener with success or an error. handleSessionResponse accepts only a
 * successful first item. Failures go through reportError, which logs, records an ErrorOccurred
 * analytics event, then notifies the listener.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import callbacks.GameSessionCallbacks
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import graphql.SessionQueryData
import graphql.SessionQueryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import status.BaseStatus
import app.activity.DetailedStatusError
import app.activity.ErrorCodes

class GameSessionManager(
    val sessionId: String,
    context: Context,
    val repository: GraphQLRepository,
    listener: GameSessionCallbacks
) {
    val listener: SessionListener = listener
    val deviceName: String = DeviceUtils.getDeviceName(context)

    private fun handleSessionResponse(data: SessionQueryData) {
        val items = data.result.items
        // A missing item list reaches the listener directly, without the analytics event that
        // reportError records.
        if (items == null) {
            Log.error(SessionFetchLambda.decode(""), SessionFetchLambda.decode(""))
            listener.onError(ErrorCodes.SESSION_NOT_CONFIRMED)
        } else {
            if (items.isNotEmpty()) {
                val item = items[0]
                // Only the first item counts, so an empty list, a null item, or a false or null
                // flag all fall through to not-confirmed.
                if (item != null && item.success == true) {
                    listener.onSuccess()
                    return
                }
            }
            Log.error(SessionFetchLambda.decode(""), SessionFetchLambda.decode(""))
            reportError(ErrorCodes.SESSION_NOT_CONFIRMED)
        }
    }

    fun fetchSession() {
        // Each call starts its own uncancelled scope, so listener callbacks run on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.execute(SessionQueryRequest(sessionId, deviceName))
                // dataAssertNoErrors throws on GraphQL errors or missing data, so those cases
                // become fetch failures in the catch below.
                handleSessionResponse(response.dataAssertNoErrors())
            } catch (e: Exception) {
                // A dropped connection (ApolloNetworkException) maps to NETWORK_ERROR. Any other
                // exception maps to SESSION_FETCH_FAILED, even one thrown by the listener's
                // onSuccess.
                reportError(
                    DetailedStatusError(
                        if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.SESSION_FETCH_FAILED
                    )
                )
            }
        }
    }

    fun reportError(error: BaseStatus) {
        val message = SessionFetchLambda.decode("") + error
        Log.error(SessionFetchLambda.decode(""), message)
        // The event carries the status code's name and numeric value, plus the game-play session
        // id.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.notification,
                ErrorDetails(
                    error.statusCode.name,
                    error.statusCode.value.toString(),
                    false,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        listener.onError(error)
    }

    companion object
}
