/*
 * Sends the pending logout request on the calling coroutine and hands the logout result to
 * LogoutHandler, or reports a failure. dataAssertNoErrors throws when the response has errors or
 * no data, so such replies take the same failure path as transport exceptions.
 */
package app.auth.session

import app.activity.DetailedStatusError
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import operations.LogoutResponseData

internal class LogoutLambda(
    private val handler: LogoutHandler
) {

    suspend operator fun invoke() = try {
        val response = handler.repository.execute(handler.pendingRequests)
        LogoutHandler.handleLogoutResponse(handler, (response.dataAssertNoErrors() as LogoutResponseData).logoutResult())
    } catch (e: Exception) {
        handleFailure(e)
    }

    /**
     * Logs an identity ErrorOccurred event with the status code and name, then notifies the
     * callback if one is set; with no callback the failure is only logged.
     */
    private fun handleFailure(e: Exception) {
        var code: StatusCode = StatusCode.LOGOUT_FAILED
        val errorMessage: String = errorPrefix + e.localizedMessage
        Log.d(logTag, errorMessage)
        if (e is ApolloNetworkException) {
            code = StatusCode.NETWORK_ERROR
        }
        val failure = DetailedStatusError(code)
        val message = ErrorOccurred(
            null,
            ErrorType.identity,
            ErrorDetails(
                failure.statusCode.code.toString(),
                failure.statusCode.name,
                null,
                null,
                null
            ),
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(message)
        handler.callback?.onLogoutRequestDone(null, failure)
    }

    companion object {
        private val logTag = StringDecryptor.decrypt("")
        private val errorPrefix = StringDecryptor.decrypt("")
    }
}
