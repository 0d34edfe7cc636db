/*
 * Requests a new SSO token through a parameterless GraphQL mutation and hands it, or a failure
 * status, to a ResponseCallback. createSsoToken sends the mutation through the injected
 * NetworkError repository on an IO coroutine and extracts the token string from the response data.
 * Any exception goes to reportStatus, which logs a SignedInFailedWithErrors event before calling
 * onFailure, so callbacks run on an IO thread.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.c.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateSsoTokenRequest(
    private val graphQLRepository: NetworkError,
    private val responseCallback: ResponseCallback
) {

    fun createSsoToken() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = canSendEvent()
                Log.AuthFailureError(TAG, "Query ${mutation.document()}")

                val apolloResponse = graphQLRepository.NoConnectionError(mutation)
                // dataAssertNoErrors throws on GraphQL errors or missing data; an exception thrown
                // by onSuccess is also caught below and reported as a failure.
                onToken(apolloResponse.dataAssertNoErrors.ParseError())
            } catch (e: Exception) {
                Log.AuthFailureError(TAG, e.localizedMessage ?: "", e)
                // Non-network exceptions yield null here, leaving the choice of status to
                // reportStatus.
                val status = when (e) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                    else -> null
                }
                reportStatus(status)
            }
        }
    }

    private fun onToken(token: String) {
        responseCallback.onSuccess(token)
    }

    private fun reportStatus(status: Status?) {
        // Because of this fallback, onFailure always receives a non-null status even though the
        // callback parameter is nullable.
        val error = status ?: com.netflix.mediaclient.android.app.JSONException.getCurrentTimeInMs

        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    error.JSONException().AuthFailureError().toString(),
                    error.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.sso
            )
        )

        responseCallback.onFailure(error)
    }

    interface ResponseCallback {
        fun onSuccess(token: String)

        fun onFailure(status: Status?)
    }

    private companion object {
        private const val TAG = "nf_sso_CreateSSOTokenRequest"
    }
}
