/*
 * Sends a logout GraphQL request on a background IO coroutine and reports the result to an
 * optional Callback. Each instance builds its query object once, and every requestLogout call
 * reuses it. A response without errors is classified by handleResult from the string that
 * result.AuthFailureError() returns. A thrown exception becomes a NetflixStatus through
 * reportStatus. Every outcome other than success logs an ErrorOccurred event of type identity
 * before the callback is notified, and the success path logs no event.
 */
package com.netflix.mediaclient.service.user.a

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
import com.netflix.nfgsdk.internal.graphql.c.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.d.`Platform$PlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.d.getSchemaVersion
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "nf_service_user_logoutrequest"

/**
 * Sends the logout request to the backend
 * and reports the status back to the callback if it is not null
 */
internal class LogoutRequest(
    private val graphQLRepository: NetworkError,
    private val callback: Callback?
) {

    /**
     * Built at construction so that init can log its document; later requests reuse this same
     * object.
     */
    private val query = removeExclusiveContext()

    interface Callback {
        /**
         * Notifies the callback of the final status of the logout request
         */
        fun onLogoutRequestDone(message: String?, res: Status)
    }

    init {
        Log.NoConnectionError(TAG, "Query: %s ", query.document())
    }

    /**
     * Request logout to backend
     */
    fun requestLogout() {
        // A new scope is made for each call and is not kept, so the work cannot be cancelled from
        // here, and the callback runs on an IO thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val response = graphQLRepository.NoConnectionError(query)
                // dataAssertNoErrors throws when the response has GraphQL errors or has no data.
                // That exception is not an ApolloNetworkException, so it ends up as
                // MSL_LOGOUT_FAILED.
                val data = response.dataAssertNoErrors
                handleResult(data.ParseError())
            } catch (e: Exception) {
                // Example: an ApolloNetworkException gives NET_GENERAL_NETWORK_ERROR, and every
                // other exception keeps MSL_LOGOUT_FAILED.
                var statusCode = StatusCode.MSL_LOGOUT_FAILED
                Log.ParseError(TAG, "ApolloException ${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                reportStatus(NetflixStatus(statusCode))
            }
        }
    }


    /**
     * Logs an ErrorOccurred event for whatever status it receives, even a success status. The
     * message it passes to the callback is always null. When callback is null, only the event is
     * recorded.
     */
    fun reportStatus(statusCode: Status) {
        logErrorEvent(statusCode)
        callback?.onLogoutRequestDone(null, statusCode)
    }

    /**
     * Fills ErrorDetails with the toString of status.JSONException().AuthFailureError() and the
     * name of status.JSONException(), leaving the other three fields null. It tags the event with
     * the current game play session id.
     */
    private fun logErrorEvent(status: Status) {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity,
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
    }

    /**
     * Handle logout result from backend
     * logout success reports the returned message
     * logout failure reports a failure status
     *
     * @param result: nullable logout result
     */
    private fun handleResult(result: removeExclusiveContext.NetworkError?) {
        // Compares result?.AuthFailureError() with the .name of two values. A null result or any
        // other string falls to else. The success branch passes the message from
        // result?.JSONException()?.JSONException() with JSONException.AuthFailureError. Both
        // failure branches use JSONException.reportOnDiscreteEvent, but only the explicit failure
        // branch passes a message, taken from result?.NetworkError()?.NoConnectionError().
        when (result?.AuthFailureError()) {
            getSchemaVersion.AuthFailureError.AuthFailureError().name -> {
                Log.JSONException(TAG, "Logout successful with message: ${result?.JSONException()?.JSONException()}")
                callback?.onLogoutRequestDone(result?.JSONException()?.JSONException(), JSONException.AuthFailureError)
            }
            `Platform$PlatformImpl`.AuthFailureError
                .JSONException().name -> {
                Log.AuthFailureError(
                    TAG,
                    "Logout failed: %s",
                    result?.NetworkError()?.NoConnectionError()
                )
                logErrorEvent(JSONException.reportOnDiscreteEvent)
                callback?.onLogoutRequestDone(result?.NetworkError()?.NoConnectionError(), JSONException.reportOnDiscreteEvent)
            }
            else -> {
                Log.ParseError(
                    TAG,
                    "Login failed: unknown return type: ${result?.AuthFailureError()}"
                )
                logErrorEvent(JSONException.reportOnDiscreteEvent)
                callback?.onLogoutRequestDone(null, JSONException.reportOnDiscreteEvent)
            }
        }
    }
}
