/*
 * Revokes a push device token on the server. revokeToken builds a GraphQL mutation from the token
 * and sends it through the repository on an IO coroutine. The result reaches the ResponseCallback
 * by one of two paths: handleRevokeResponse turns the returned data into success or failure, while
 * exceptions go through notifyFailure, which logs an error event first. Callbacks run on the
 * background coroutine, not on the caller's thread.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkError(
    private val pushDeviceToken: String,
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
    private val responseCallback: ResponseCallback
) {
    interface ResponseCallback {
        fun onSuccess()
        fun onFailure(status: Status)
    }

    @Suppress("DeferredResultUnused")
    fun revokeToken() {
        // Run the revoke mutation on a background thread
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation: Mutation<logPriorityEvent.NoConnectionError> =
                        logPriorityEvent(this@NetworkError.pushDeviceToken)
                Log.JSONException(TAG, "Mutation: ${mutation.document()}")
                val response = graphQLRepository.NoConnectionError(mutation)
                handleRevokeResponse(response.data)
            } catch (e: Exception) {
                // Transport failures map to NETWORK_ERROR. Any other exception maps to
                // PUSH_FAILED_TO_REVOKE_TOKEN, including one thrown by the callback.
                notifyFailure(NetflixStatus(if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN))
            }
        }
    }

    private fun handleRevokeResponse(revokeResponse: logPriorityEvent.NoConnectionError?) {
        // A null response or a null nested field collapses to null here and is reported as a
        // failure.
        val infoList = revokeResponse?.ParseError()?.NetworkError()
        if (infoList == null) {
            Log.ParseError(TAG, "revokeResponse missing infos")
            responseCallback.onFailure(JSONException.getLoggingSource)
            return
        }
        // Success needs a non-empty list whose first entry reports true. Later entries are
        // ignored.
        if (infoList.isNotEmpty() && infoList[0]?.NoConnectionError() == true) {
            responseCallback.onSuccess()
        } else {
            Log.ParseError(TAG, "response infoList is not successful")
            responseCallback.onFailure(JSONException.getLoggingSource)
        }
    }

    private fun notifyFailure(status: Status) {
        Log.ParseError(TAG, "revokePushConsent: onFailure $status")
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.notification,
                ErrorDetails(
                    status.JSONException().AuthFailureError().toString(),
                    status.JSONException().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
        responseCallback.onFailure(status)
    }

    companion object {
        const val TAG = "nf_push_revoke"
    }
}
