/*
 * Fetches the login configuration over GraphQL on an IO coroutine and reports the outcome to a
 * LoginConfigCallback. fetchLoginConfig runs the query and passes the response data to
 * handleConfigResult. That method calls onLoginConfigLoaded only when data, configuration and
 * options are all present, and calls onLoginConfigFailed with LOGIN_CONFIG_UNAVAILABLE otherwise.
 * A thrown exception is mapped to a status code, logged, recorded as a sign-in failure event and
 * reported. Callbacks are invoked on the IO dispatcher, not on the main thread.
 */
package app.auth.session

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.activity.DetailedStatusError
import app.activity.ErrorCodes
import graphql.LoginConfigQuery
import network.GraphQLRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginConfigLoader(
    context: Context,
    private val repository: GraphQLRepository2,
    private val callback: LoginConfigCallback
) {
    fun fetchLoginConfig() {
        // Each call builds a fresh scope whose job is not kept, so a running fetch cannot be
        // cancelled here, and overlapping calls may reach the callback in either order.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = LoginConfigQuery()
                val response = repository.query(query)
                handleConfigResult(response.data as NgpLoginConfigurationQuery.Data?)
            } catch (e: Exception) {
                Log.error(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + e.localizedMessage
                )
                // Only ApolloNetworkException becomes NETWORK_ERROR; any other exception becomes
                // UNKNOWN_ERROR. handleConfigResult runs inside this try, so an exception thrown
                // by onLoginConfigLoaded also lands here, and the callback can then see a load
                // followed by a failure.
                val statusCode = when (e) {
                    is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                    else -> StatusCode.UNKNOWN_ERROR
                }
                val errorStatus: Status = DetailedStatusError(statusCode)
                Log.error(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + errorStatus
                )
                Logger.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            errorStatus.statusCode.value.toString(),
                            errorStatus.statusCode.name,
                            null,
                            null,
                            null
                        ), AuthType.password
                    )
                )
                callback.onLoginConfigFailed(errorStatus)
            }
        }
    }

    /**
     * Checks run in order: null data, then null configuration, then null options. Each missing
     * piece gives the same LOGIN_CONFIG_UNAVAILABLE status and, unlike the exception path, no
     * failure event.
     */
    private fun handleConfigResult(data: NgpLoginConfigurationQuery.Data?) = when {
        data == null -> {
            Log.error(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            callback.onLoginConfigFailed(ErrorCodes.LOGIN_CONFIG_UNAVAILABLE)
        }

        data.configuration == null -> {
            Log.error(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            callback.onLoginConfigFailed(ErrorCodes.LOGIN_CONFIG_UNAVAILABLE)
        }

        else -> {
            Log.debug(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + data.configuration
            )
            if (data.options != null) {
                callback.onLoginConfigLoaded(data)
            } else {
                Log.error(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                callback.onLoginConfigFailed(ErrorCodes.LOGIN_CONFIG_UNAVAILABLE)
            }
        }
    }
}
