package com.netflix.mediaclient.service.msg

import android.content.Context

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.shouldSample

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class will register current device's also push device token to Netflix server by using
 * Apollo Graph-ql client
 *
 * @param pushDeviceToken String
 * @param context Context
 * @param graphQLRepository Apollo graph-ql repository
 * @param responseCallback Push manager Part to handle the success and failure cases
 *
 */
class ParseError(
    private val pushDeviceToken: String,
    private val context: Context,
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
    private val responseCallback: ResponseCallback
) {
    /**
     * Read once at construction, so every registerToken call on this instance sends the same
     * version name.
     */
    val appVersionName: String = com.netflix.mediaclient.util.JSONException.JSONException(context)

    /**
     * Interface methods to let push-system portion of the app that it was a success or failure case
     * during registration call
     */
    interface ResponseCallback {

        /**
         * Called when the token registration is successful.
         */
        fun onSuccess()

        /**
         * Called when the token registration failed.
         */
        fun onFailure(status :Status)
    }

    /**
     * Method to register the current device push token to the server
     * This will internally use the Apollo graph-ql client and submit a mutation
     */
    @Suppress("DeferredResultUnused")
    fun registerToken() {

            // Run the register mutation on a background thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val mutation: Mutation<shouldSample.NoConnectionError> =
                        shouldSample(pushDeviceToken, appVersionName)
                    Log.JSONException(TAG, "Query: ${mutation.document()}")
                    val response = graphQLRepository.NoConnectionError(mutation)
                    // dataAssertNoErrors throws when the response carries GraphQL errors or no
                    // data. The catch below then reports that as PUSH_FAILED_TO_REGISTER_TOKEN, so
                    // handleRegisterResponse only ever sees non-null data.
                    handleRegisterResponse(response.dataAssertNoErrors)
                } catch (e: Exception) {
                    // Only transport failures map to NETWORK_ERROR. Every other exception,
                    // including ones from response handling, maps to the register failure code.
                    registerFailure(NetflixStatus(if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN))
                }
            }
        }

    /**
     * Validate the register token response
     *
     * @param registerResponse the response to validate of type
     * [shouldSample.NoConnectionError]
     */
    private fun handleRegisterResponse(registerResponse: shouldSample.NoConnectionError) {
        // The response object is non-null, but its info list can still be null and is checked
        // separately.
        val infoList =
            registerResponse.NetworkError().AuthFailureError()
        if (infoList == null) {
            Log.ParseError(TAG, "pushResponse missing infos")
            responseCallback.onFailure(com.netflix.mediaclient.android.app.JSONException.getLocalLogger)
            return
        }
        // Success requires a non-empty list whose first entry exists and whose flag is exactly
        // true. Later entries are ignored, and a null flag counts as failure.
        if (infoList.isNotEmpty() && infoList[0]?.ParseError() == true) {
            responseCallback.onSuccess()
        } else {
            Log.ParseError(TAG, "response infoList is not successful")
            responseCallback.onFailure(com.netflix.mediaclient.android.app.JSONException.getLocalLogger)
        }
    }

    /**
     * Log and report the failure to the client
     */
    private fun registerFailure(status: Status) {
        // Unlike revoke failures, register failures are only logged locally, not sent as an
        // ErrorOccurred event.
        Log.ParseError(TAG, "registerPushConsent: onFailure $status")
        responseCallback.onFailure(status)
    }

    companion object {
        const val TAG = "nf_push_register"
    }
}
