/*
 * Builds a GraphQL login request from login parameters, sends it on a background coroutine and
 * turns the reply into an onLoginDone call on the login callback. The request is fixed when the
 * manager is constructed, so launch only reuses it. FetchLoginLambda reads the repository, request
 * and callback fields and passes the manager back into the companion handlers. handleErrors only
 * records an analytics error event, while handleData decides the account or status given to the
 * callback. Error details are mapped to a status through one file-level state object that every
 * manager shares.
 */
package app.auth.session

import account.AccountData
import app.activity.ErrorCodes
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.LoginSource
import com.netflix.mediaclient.service.user.PasswordLoginCallback
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import graphql.GraphQLRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import operations.LoginRequest
import operations.LoginResponseData
import operations.LoginResult
import types.CredentialsInput
import types.LoginError
import types.LoginOptionsInput
import types.LoginSourceType
import types.LoginSuccess

/**
 * There is a single instance for the whole file, so every LoginManager and both handlers map login
 * errors through the same errorStatus.
 */
private val companion = LoginSessionState()

class LoginManager(
    repository: GraphQLRepository2,
    params: LoginParams,
    callback: PasswordLoginCallback
) {

    val repository: GraphQLRepository = repository
    val callback: PasswordLoginListener = callback

    // Built once at construction; a null token, locale, profile id or login type is sent as an
    // absent optional rather than as null.
    val request = run {
        val credentials = CredentialsInput(params.email, params.password, Optional.presentIfNotNull(params.token))
        val options = LoginOptionsInput(
            Optional.presentIfNotNull(params.locale),
            Optional.presentIfNotNull(params.profileId),
            Optional.presentIfNotNull(params.loginType),
        )
        // Without extras the login source falls back to LoginSource.DEFAULT, and its value is then
        // converted to the GraphQL source type.
        val extras = params.extras?.value() ?: LoginSource.DEFAULT.value()
        val deviceInfo = LoginSourceType.fromValue(extras)
        LoginRequest(credentials, options, deviceInfo)
    }

    // Each call opens a new IO scope and sends the same request again; nothing here cancels or
    // waits for the job, and the result arrives only through the callback.
    fun launch() {
        CoroutineScope(Dispatchers.IO).launch {
            FetchLoginLambda(this@LoginManager).invoke()
        }
    }

    companion object {

        /**
         * Used for reporting only: it picks a status and logs an ErrorOccurred event with that
         * status's code and name and the response's error list, and it never calls the callback. A
         * reply typed LoginSuccess still reports SUCCESS even though errors are present.
         */
        fun handleErrors(manager: LoginManager, response: ApolloResponse<LoginResponseData>) {
            if (response.hasErrors()) {
                val loginFailure: Status
                val data = response.data?.loginResult()
                when (data?.typename()) {
                    LoginSuccess.type().name -> {
                        loginFailure = ErrorCodes.SUCCESS
                    }
                    LoginError.type().name -> {
                        // Data cannot be null in this branch, because null data gives a null
                        // typename and falls to the else branch.
                        val error = data!!.onLoginError()
                        loginFailure = if(error != null) {
                            companion.errorStatus(error.error(), error.message())
                        } else {
                            ErrorCodes.LOGIN_FAILED
                        }
                    } else -> {
                        loginFailure = ErrorCodes.LOGIN_FAILED
                    }
                }
                val message = ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        loginFailure.statusCode().code.toString(),
                        loginFailure.statusCode().name,
                        null,
                        response.errors.toString(),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
                Logger.logEvent(message)
            }
        }

        /**
         * Null data gives LOGIN_FAILED, a success gives the account with SUCCESS, a LoginError
         * gives the mapped status, and any other type gives LOGIN_FAILED. When a success or error
         * result lacks its matching fragment, no callback is made.
         */
        fun handleData(manager: LoginManager, data: LoginResult?) {
            val handler: PasswordLoginListener = manager.callback

            if (data == null) {
                Log.d(
                    TAG,
                    NULL_ERR_MSG
                )
                handler.onLoginDone(
                    null,
                    ErrorCodes.LOGIN_FAILED
                )
                return
            }
            when (data?.typename()) {
                LoginSuccess.type().name -> {
                    val success = data.onLoginSuccess()
                    if (success != null) {
                        val user = success.account().fields()
                        // Every profile must have details. The first profile without them ends the
                        // login with INVALID_PROFILE, so with profiles A and B where B lacks
                        // details the callback gets no account.
                        for (reserve in user.profiles) {
                            if (reserve.profile().details == null) {
                                Log.d(
                                    TAG,
                                    PROFILE_ERROR_PREFIX + data
                                )
                                handler.onLoginDone(
                                    null,
                                    ErrorCodes.INVALID_PROFILE
                                )
                                return
                            }
                        }
                        // The account keeps the id and the full profile list from the same fields
                        // checked above.
                        val account =
                            success.account().fields().let { AccountData(it.id, it.profiles) }
                        Log.i(TAG, StringDecryptor.decrypt("") + account)
                        Log.i(TAG, StringDecryptor.decrypt("") + account)
                        handler.onLoginDone(
                            account,
                            ErrorCodes.SUCCESS
                        )
                    }
                }
                LoginError.type().name -> {
                    val response_t = data.onLoginError()
                    if (response_t != null) {
                        val loginFailure =
                            companion.errorStatus(response_t.error(), response_t.message())
                        val errorMessage = StringDecryptor.decrypt("") + data.onLoginError()!!.error().code +
                            StringDecryptor.decrypt("") + data.typename() +
                            StringDecryptor.decrypt("") + loginFailure.statusCode().name
                        Log.d(TAG, errorMessage)
                        handler.onLoginDone(null, loginFailure)
                    }
                } else -> {
                    val errorMessage =
                        StringDecryptor.decrypt("") + data?.typename()
                    Log.d(TAG, errorMessage)
                    handler.onLoginDone(
                        null,
                        ErrorCodes.LOGIN_FAILED
                    )
                }
            }
        }

        private val TAG = StringDecryptor.decrypt("")
        private val NULL_ERR_MSG = StringDecryptor.decrypt("")
        private val PROFILE_ERROR_PREFIX = StringDecryptor.decrypt("")
    }
}
