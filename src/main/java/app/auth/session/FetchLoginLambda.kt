/*
 * Runs one login request on the coroutine that invokes it and routes the outcome to LoginManager's
 * handlers or to the login callback. A response carrying GraphQL errors is first reported through
 * handleErrors, and its data still goes on to handleData, which decides what the callback
 * receives. An ApolloException thrown by the call becomes a failure status instead.
 */
package app.auth.session

import app.activity.DetailedStatusError
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import operations.LoginResponseData

internal class FetchLoginLambda(
    private val loginManager: LoginManager
) {
    suspend operator fun invoke() = try {
        val response = loginManager.repository.execute(loginManager.request)
        if (response.hasErrors()) {
            LoginManager.handleErrors(loginManager, response)
        }
        val data = (response.data as LoginResponseData?)?.loginResult()
        LoginManager.handleData(loginManager, data)
    } catch (e: ApolloException) {
        handleFailure(e)
    }

    /**
     * Network exceptions map to NETWORK_ERROR, and any other ApolloException keeps
     * LOGIN_REQUEST_FAILED.
     */
    private fun handleFailure(e: ApolloException) {
        var code: StatusCode = StatusCode.LOGIN_REQUEST_FAILED
        val errorMessage: String = errorPrefix + e.localizedMessage
        Log.d(logTag, errorMessage)
        if (e is ApolloNetworkException) {
            code = StatusCode.NETWORK_ERROR
        }
        val detailedStatusError = DetailedStatusError(code)
        loginManager.callback.onLoginDone(null, detailedStatusError)
    }

    companion object {
        private val errorPrefix = StringDecryptor.decrypt("")
        private val logTag = StringDecryptor.decrypt("")
    }
}
