/*
 * Sends a logout mutation on an IO coroutine and reports the outcome to an optional
 * LogoutCallback. logout passes the response's logout field to handleLogoutResponse, or null when
 * the request throws. handleLogoutResponse branches on the GraphQL typename: the success type
 * passes the server message with ErrorCodes.OK. The failure type and every other case record an
 * identity error event and pass LOGOUT_FAILED. The mutation object is built once in init and sent
 * by every call.
 */
package app.auth.session

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.activity.ErrorCodes
import graphql.LogoutResponse
import graphql.PendingRequests
import schema.LogoutFailureTypename
import schema.LogoutTypename
import network.GraphQLRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutHandler(
    repository: GraphQLRepository2,
    callback: LogoutCallback?
) {
    private val repository: GraphQLRepository
    /**
     * When null, the outcome is still logged and recorded as an event but is delivered to no one.
     */
    private val callback: LogoutCallback?
    private val pendingRequests: PendingRequests
    fun logout() {
        CoroutineScope(Dispatchers.IO).launch {
            // A request that fails (offline, say) is a logout failure, as an unknown answer is.
            handleLogoutResponse(try { repository.mutate(pendingRequests).data?.logout } catch (e: Exception) { null })
        }
    }

    /**
     * Public, so a response can be handled without sending a request; a null response has a null
     * typename and so takes the else branch.
     */
    fun handleLogoutResponse(response: LogoutResponse?) {
        when (response?.typename) {
            LogoutTypename.type.name -> {
                // Only the typename is matched, so onSuccess, and with it the message, may still
                // be null here.
                val logoutMessage = response?.onSuccess
                val message = logoutMessage?.message
                Log.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message)
                callback?.onLogoutRequestDone(message, ErrorCodes.OK)
            }

            LogoutFailureTypename.type.name -> {
                val failure = response?.onFailure?.message
                // The server's failure message, which may be null, is both logged and passed to
                // the callback along with LOGOUT_FAILED.
                Log.errorf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), failure)
                val errorStatus = ErrorCodes.LOGOUT_FAILED
                // The event ties the error to the current game play session id.
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            errorStatus.code.value.toString(),
                            errorStatus.code.name,
                            null,
                            null,
                            null
                        ),
                        NetflixPlatformProvider.gamePlaySessionId
                    )
                )
                callback?.onLogoutRequestDone(failure, errorStatus)
            }

            else -> {
                // Covers a null response, a thrown request and any typename other than the two
                // schema types; the callback gets no message, only LOGOUT_FAILED.
                Log.error(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + response?.typename
                )
                val errorStatus = ErrorCodes.LOGOUT_FAILED
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            errorStatus.code.value.toString(),
                            errorStatus.code.name,
                            null,
                            null,
                            null
                        ),
                        NetflixPlatformProvider.gamePlaySessionId
                    )
                )
                callback?.onLogoutRequestDone(null, errorStatus)
            }
        }
    }

    init {
        pendingRequests = PendingRequests()
        this.repository = repository
        this.callback = callback
    }
}
