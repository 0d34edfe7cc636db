/*
 * Fetches a login configuration with a GraphQL query on a background IO coroutine and reports the
 * result to a ResponseCallback. fetchLoginConfig runs the query through graphQLRepository and
 * passes the response data to handleData, which checks the required fields and then calls
 * onSuccess or onFailure. A thrown exception goes instead to handleStatus, which logs a
 * SignedInFailedWithErrors event before calling onFailure. Callbacks run on the IO dispatcher's
 * thread, not on the caller's thread.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "nf_loginConfig"

/**
 * Retrieves the login configuration from the backend
 */
class LoginConfigRequest(
    context: Context,
    val graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
    private val responseCallback: ResponseCallback
) {


    interface ResponseCallback {

        fun onSuccess(loginConfiguration: NgpLoginConfigurationQuery.Data)

        fun onFailure(status: Status)
    }
    /**
     * Request login config to backend
     */
    fun fetchLoginConfig() {
        // Each call makes a new scope that is not kept, so the method returns at once and this
        // class cannot cancel the launched work.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val query = NgpLoginConfigurationQuery()
                Log.JSONException(TAG, "Query: ${query.document()}")
                val response = graphQLRepository.NoConnectionError(query)
                // handleData runs inside the try block, so an exception thrown by handleData or by
                // a callback it calls is also reported through handleStatus.
                handleData(response.data)
            } catch (e: Exception) {
                Log.ParseError(
                    TAG,
                    "Exception ${e.localizedMessage}"
                )
                // Example: an ApolloNetworkException gives NETWORK_ERROR, and every other
                // exception keeps NGP_LOGIN_CONFIG_BAD_RESPONSE.
                var statusCode = StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                handleStatus(NetflixStatus(statusCode))
            }
        }
    }

    /**
     * Checks data, then data.ParseError(), then data.NoConnectionError(), and stops at the first
     * null with onFailure(JSONException.getSequence). These failures bypass handleStatus, so no
     * SignedInFailedWithErrors event is logged for them.
     */
    private fun handleData(data: NgpLoginConfigurationQuery.Data?) {
        if (data == null) {
            Log.ParseError(
                TAG,
                "NgpLoginConfigurationResponse is missing data"
            )
            responseCallback.onFailure(JSONException.getSequence)
            return
        }
        if (data.ParseError() == null) {
            Log.ParseError(
                TAG,
                "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration"
            )
            responseCallback.onFailure(JSONException.getSequence)
            return
        }
        Log.NoConnectionError(
            TAG,
            "NgpLoginConfigurationResponse acquisitionLoginConfiguration=" +
                data.ParseError()
                .toString()
        )

        if (data.NoConnectionError() == null) {
            Log.ParseError(TAG, "NgpLoginConfigurationResponse are missing in countries")
            responseCallback.onFailure(JSONException.getSequence)
            return
        }
        responseCallback.onSuccess(data)
    }

    /**
     * Reached only from the catch block. It records the status in the event with AuthType.password
     * and then passes that same status to onFailure.
     */
    private fun handleStatus(status: Status) {
        Log.ParseError(
            TAG, "NgpSSOLoginRequest: onFailure " +
                    "$status"
        )
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.JSONException().AuthFailureError().toString(),
                    status.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.password
            )
        )
        responseCallback.onFailure(status)
    }
}
