/*
 * Exchanges an SSO token for a sign-in result through a GraphQL mutation and reports the outcome
 * to a ResponseCallback. consumeSso builds the mutation from the token and the optional extra,
 * sends it through the injected NetworkError repository on an IO coroutine, and hands the response
 * data to handleResult, which branches on the __typename of ngpSSOLogin. Thrown exceptions, server
 * errors and unrecognised types all go through reportFailure, which logs a
 * SignedInFailedWithErrors event and then calls onFailure. Each call creates its own scope, so
 * callbacks run on an IO thread and nothing here cancels the work.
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
import com.netflix.nfgsdk.internal.graphql.data.d.CLContext
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.d.GameSdkVersion
import com.netflix.nfgsdk.internal.graphql.data.d.MobileConnection
import com.netflix.nfgsdk.internal.graphql.data.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsumeSsoRequest(
    private val ssoToken: String,
    private val extra: String?,
    private val graphQLRepository: NetworkError,
    private val responseCallback: ResponseCallback
) {

    /**
     * Returns at once; the outcome arrives later through responseCallback.
     */
    fun consumeSso() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = logEvent(
                    this@ConsumeSsoRequest.ssoToken,
                    GameSdkVersion.AVATAR_SIZE_320,
                    this@ConsumeSsoRequest.extra
                )
                Log.JSONException(TAG, "mutation ${mutation.document()}")

                // The call is flagged as a login request; dataAssertNoErrors throws when the
                // response has GraphQL errors or no data, which sends control to the catch block.
                val apolloResponse = graphQLRepository.NoConnectionError(mutation, isLoginRequest = true)
                val response = apolloResponse.dataAssertNoErrors

                handleResult(response)
            } catch (e: Exception) {
                Log.AuthFailureError(TAG, e.localizedMessage ?: "", e)
                // Only ApolloNetworkException maps to NETWORK_ERROR; any other exception,
                // including one thrown by a callback inside handleResult, maps to the shared
                // setImp status.
                val status: Status = when (e) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                    else -> com.netflix.mediaclient.android.app.JSONException.setImp
                }
                reportFailure(status)
            }
        }
    }

    private fun reportFailure(status: Status) {
        Log.ParseError(TAG, "NgpSSOLoginRequest: onFailure $status")
        // The analytics event is logged before onFailure, so it is recorded even if the callback
        // throws.
        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.JSONException().AuthFailureError().toString(),
                    status.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.sso
            )
        )
        responseCallback.onFailure(status)
    }

    private fun handleResult(data: logEvent.NoConnectionError) {
        // A null ngpSSOLogin gives a null type, which matches neither named branch and falls to
        // the unknown-type path.
        val returnType = data.ngpSSOLogin?.__typename

        when (returnType) {
            MobileConnection.NetworkError.NoConnectionError().name -> {
                data.ngpSSOLogin?.request?.let { token ->
                    responseCallback.onSuccess(
                        com.netflix.mediaclient.service.webclient.model.leafs.game.JSONException.JSONException(
                            token.account.networkError
                        )
                    )
                }
            }
            CLContext.AuthFailureError.NoConnectionError().name -> {
                // toStatus picks the status code from the error's cause and attaches its
                // localizedString when one is present.
                data.ngpSSOLogin?.serverError?.let { error ->
                    val status = toStatus(
                        error.cause,
                        error.localizedString
                    )
                    Log.ParseError(
                        TAG, "got error. cause=${error.cause} status=$status"
                    )
                    reportFailure(status)
                }
            }
            else -> {
                Log.ParseError(TAG, "Unknown return type ${data.ngpSSOLogin?.__typename}")
                reportFailure(com.netflix.mediaclient.android.app.JSONException.setImp)
            }
        }
    }

    interface ResponseCallback {
        fun onSuccess(result: com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError)

        fun onFailure(status: Status)
    }

    companion object {
        private const val TAG = "nf_sso_ConsumeSSO"

        /**
         * Maps a server error cause to a NetflixStatus; for example TOKEN_INVALID gives
         * CONSUME_SSO_TOKEN_INVALID, while a cause not listed gives USER_SIGNIN_FAILURE_DEFAULT.
         */
        fun toStatus(cause: DeepLinkSharedContext, ssoErrorContext: logEvent.NetworkError?): NetflixStatus {
            val status = when (cause) {
                DeepLinkSharedContext.INELIGIBLE -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                DeepLinkSharedContext.TOKEN_INVALID -> NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                DeepLinkSharedContext.APP_UPDATE_REQUIRED -> NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                else -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }
            // Only a non-null context value is stored on the status, followed by
            // NoConnectionError(true); otherwise the status carries just its code.
            ssoErrorContext?.value?.let { context ->
                status.NetworkError(context)
                status.NoConnectionError(true)
            }
            return status
        }
    }

}
