/*
 * Sends a login mutation built from LoginParams through a GraphQL repository on an IO coroutine
 * and turns the reply into one callback result. The constructor builds the mutation once.
 * sendLoginRequest runs it, logs an ErrorOccurred event when the response carries errors, and then
 * passes the payload to handleLoginData. handleLoginData compares the payload's typename with the
 * names of the success and failure result types. A success with the required fields yields account
 * data, while a failure cause is mapped to a Status by the nested JSONException mapper. Failures
 * raised here go through reportFailure, which logs SignedInFailedWithErrors and calls the callback
 * with null account data.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.d.GameSdkVersion
import com.netflix.nfgsdk.internal.graphql.data.d.init
import com.netflix.nfgsdk.internal.graphql.data.d.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.removeContext
import com.netflix.nfgsdk.internal.graphql.data.d.start
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginRequest(
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
    loginParams: LoginParams,
    private val responseCallback: ResponseCallback,
) {

    companion object {

        /**
         * One mapper instance is shared by both companion functions; the mapper class declares no
         * fields, so sharing it across concurrent requests carries no state between them.
         */
        private val statusMapper = JSONException()

        /**
         * Only logs and never calls the callback, so handleLoginData still decides the result. The
         * status starts at the generic isDisabled value. A success typename changes it to
         * AuthFailureError, and a failure typename maps its cause through statusMapper. The status
         * code and name, the raw error list and the game play session id go into ErrorDetails.
         */
        fun logResponseErrors(
            request: LoginRequest,
            response: ApolloResponse<reinitForVppa.NetworkError>
        ) {
            // sendLoginRequest already checks hasErrors, and this second check keeps the function
            // a no-op when it is called directly with a response that has no errors.
            if (response.hasErrors()) {
                val data = response.data
                val nextData = data?.NoConnectionError()
                val typename = nextData?.AuthFailureError()

                var status: Status = com.netflix.mediaclient.android.app.JSONException.isDisabled
                when {
                    typename == logPriorityEvent.ParseError.JSONException().name -> {
                        status = com.netflix.mediaclient.android.app.JSONException.AuthFailureError
                    }

                    typename == removeContext.JSONException.NetworkError().name -> {
                        // If the failure payload is null, the status stays at the isDisabled
                        // default set above.
                        nextData?.NoConnectionError()?.let {
                            status = JSONException.toStatus(
                                statusMapper,
                                it.NetworkError()
                            )
                        }
                    }
                }
                val errors = response.errors
                Logger.INSTANCE.logEvent(
                    ErrorOccurred(
                        ErrorType.identity,
                        ErrorDetails(
                            status.JSONException().AuthFailureError().toString(),
                            status.JSONException().name,
                            null,
                            response.errors.toString(),
                            null
                        ),
                        NetflixPlatformProvider.getGamePlaySessionId()
                    )
                )
            }
        }

        /**
         * Dispatches on the payload typename. A null payload, whether the response had no data or
         * the data had no login result, is reported as the generic isDisabled failure.
         */
        fun handleLoginData(
            request: LoginRequest,
            data: reinitForVppa.AuthFailureError?
        ) {
            when {
                data == null -> {
                    Log.ParseError(
                        "nf_loginRequest",
                        "Login failed: no data from server"
                    )
                    request.reportFailure(com.netflix.mediaclient.android.app.JSONException.isDisabled)
                }

                // Login returned success result
                data.AuthFailureError() == logPriorityEvent.ParseError.JSONException().name -> {
                    data.JSONException()?.let { successData ->
                        val hasRequiredFields = com.netflix.mediaclient.service.webclient.model.leafs.game.JSONException.NoConnectionError(
                            successData.ParseError().ParseError()
                        )
                        // Account data is only built after this check passes. A payload that lacks
                        // the fields is reported with the addPendingContexts status instead.
                        if (hasRequiredFields) {
                            val accountDataObj =
                                com.netflix.mediaclient.service.webclient.model.leafs.game.JSONException.JSONException(
                                    successData.ParseError().ParseError()
                                )
                            Log.JSONException(
                                "nf_loginRequest",
                                "onLoginSuccess: accountData: $accountDataObj"
                            )
                            // This is the only path that calls the callback with non-null account
                            // data, paired with the AuthFailureError status that also marks
                            // success in logResponseErrors.
                            request.responseCallback.onLoginResult(
                                accountDataObj,
                                com.netflix.mediaclient.android.app.JSONException.AuthFailureError
                            )
                        } else {
                            Log.ParseError(
                                "nf_loginRequest",
                                "Login failed: missing critical fields ${data.toString()}"
                            )
                            request.reportFailure(com.netflix.mediaclient.android.app.JSONException.addPendingContexts)
                        }
                    }
                }
                // Login returned failure result
                data.AuthFailureError() == removeContext.JSONException.NetworkError().name -> {
                    val loginFailureData = data.NoConnectionError()

                    if (loginFailureData != null) {
                        // The cause enum is turned into a status here so that the log line and the
                        // reported failure carry the same value.
                        val status = JSONException.toStatus(statusMapper, loginFailureData.NetworkError())
                        Log.ParseError(
                            "nf_loginRequest",
                            "Login failed: cause: ${loginFailureData.NetworkError()
                                .rawValue}, typename: ${data.AuthFailureError()}, returned status: ${status.JSONException().name}"
                        )
                        request.reportFailure(status)
                    }
                }
                else -> {
                    Log.ParseError(
                        "nf_loginRequest",
                        "Login failed: unknown return type: ${data.AuthFailureError()}"
                    )
                    request.reportFailure(com.netflix.mediaclient.android.app.JSONException.isDisabled)
                }
            }
        }
    }

    /**
     * The mutation is built once in init, so repeated sendLoginRequest calls send identical
     * variables, and later changes to LoginParams are not picked up.
     */
    private val loginMutation: reinitForVppa

    init {
        loginMutation = buildLoginMutation(loginParams)
    }

    /**
     * Nullable parameters are wrapped with Optional.presentIfNotNull, so a null becomes
     * Optional.Absent and that variable is left out of the request rather than sent as null. The
     * last argument falls back to the SIZE_320 value when loginParams.Request() or its value is
     * null.
     */
    private fun buildLoginMutation(loginParams: LoginParams): reinitForVppa =
        reinitForVppa(
            init(
                loginParams.NoConnectionError(),
                loginParams.JSONException(),
                Optional.presentIfNotNull(
                    loginParams.NetworkError()
                ),
            ),
            com.netflix.nfgsdk.internal.graphql.data.d.NetworkError(
                Optional.presentIfNotNull(
                    loginParams.AuthFailureError()
                ),
                Optional.presentIfNotNull(
                    loginParams.`Request$ResourceLocationType`()
                ),
                Optional.presentIfNotNull(
                    loginParams.ParseError()
                )
            ),
            GameSdkVersion.NoConnectionError.NetworkError(
                loginParams.Request()?.NoConnectionError()
                    ?: com.netflix.mediaclient.service.user.NoConnectionError.SIZE_320.NoConnectionError()
            )
        )

    /**
     * Returns at once; the callback later runs on a Dispatchers.IO thread, not on the caller's
     * thread.
     */
    fun sendLoginRequest() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = graphQLRepository
                    .NoConnectionError(loginMutation)
                if (response.hasErrors()) {
                    // Logging runs before handleLoginData, so the ErrorOccurred event precedes the
                    // callback. A response with both errors and data still has its data handled.
                    logResponseErrors(this@LoginRequest, response)
                }
                handleLoginData(
                    this@LoginRequest,
                    response.data?.NoConnectionError()
                )
            } catch (e: ApolloException) {
                // Only ApolloException is caught here, so other exceptions thrown inside the
                // coroutine are not turned into a callback result.
                Log.ParseError(
                    "nf_loginRequest",
                    "ApolloException ${e.localizedMessage}"
                )
                // An ApolloNetworkException maps to NET_GENERAL_NETWORK_ERROR, and any other
                // ApolloException, such as a response that fails to parse, maps to
                // USER_SIGNIN_AUI_DGS_BAD_RESPONSE.
                reportFailure(
                    NetflixStatus(
                        if (e is ApolloNetworkException) StatusCode.NET_GENERAL_NETWORK_ERROR
                        else StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE
                    )
                )
            }
        }
    }

    /**
     * Logs SignedInFailedWithErrors with AuthType.password whatever login parameters were used,
     * then delivers the status with null account data. It is public and is also called from the
     * companion functions.
     */
    fun reportFailure(statusCode: Status) {
        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    statusCode.JSONException().AuthFailureError().toString(),
                    statusCode.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.password
            )
        )
        responseCallback.onLoginResult(accountData = null, statusCode)
    }

    /**
     * In this class the callback receives non-null account data only together with the
     * AuthFailureError status; every failure path passes null.
     */
    interface ResponseCallback {
        fun onLoginResult(
            accountData: NoConnectionError?,
            status: Status
        )
    }

    /**
     * Maps a login failure cause to a Status. Causes without their own branch fall through to
     * flushPriorityEvent.
     */
    class JSONException {

        companion object {
            /**
             * Static entry point that lets the outer companion functions reach the private
             * statusFor through a given mapper instance.
             */
            fun toStatus(
                mapper: JSONException,
                cause: start
            ): Status = mapper.statusFor(cause)
        }

        /**
         * For example, THROTTLING returns flush and INCORRECT_PASSWORD returns
         * getAllSnapshotsToSend. UNKNOWN_ERROR returns isDisabled, the same status used when the
         * server sends no data.
         */
        private fun statusFor(cause: start): Status =
            when (cause) {
                start.INCORRECT_USER_LOGIN_ID -> com.netflix.mediaclient.android.app.JSONException.setEventSender
                start.INCORRECT_PASSWORD -> com.netflix.mediaclient.android.app.JSONException.getAllSnapshotsToSend
                start.INACTIVE_SUBSCRIPTION -> com.netflix.mediaclient.android.app.JSONException.alertSender
                start.THROTTLING -> com.netflix.mediaclient.android.app.JSONException.flush
                start.INELIGIBLE -> com.netflix.mediaclient.android.app.JSONException.snapshot
                start.APP_UPDATE_REQUIRED -> com.netflix.mediaclient.android.app.JSONException.Platform
                start.INCORRECT_PHONE_NUMBER -> com.netflix.mediaclient.android.app.JSONException.`Logger$State`
                start.UNKNOWN_ERROR -> com.netflix.mediaclient.android.app.JSONException.isDisabled
                else -> com.netflix.mediaclient.android.app.JSONException.flushPriorityEvent
            }
    }
}
