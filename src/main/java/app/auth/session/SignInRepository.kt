/*
 * Performs an anonymous sign-in mutation for one email and password and turns the outcome into a
 * LoginResult. fetchSignIn suspends on the repository, then buildResult reads the typed response.
 * The success type yields AccountData with ErrorCodes.OK, and the failure type yields a mapped
 * status. Any other outcome, and any exception, goes to buildFailure, which picks a network status
 * for ApolloNetworkException and SIGN_IN_FAILED otherwise. Every failure path sends a
 * SignedInFailedWithErrors event to the AnalyticsSink; success sends none.
 */
package app.auth.session

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import app.activity.DetailedStatusError
import app.activity.ErrorCodes
import app.activity.ErrorCategory
import graphql.SignInData
import graphql.SignInRequest
import analytics.AnalyticsSink
import account.AccountData
import schema.SignInFailureTypename
import schema.SignInSuccessTypename
import network.GraphQLRepository2

class SignInRepository(email: String, password: String?, repository: GraphQLRepository2, callback: AnalyticsSink) {
    private val request: SignInRequest
    private val repository: GraphQLRepository2
    private val callback: AnalyticsSink

    companion object {
        // Maps a sign-in failure reported by the server to a client status.
        private fun statusFor(errorCode: Enum<*>, message: String?): ErrorCategory =
            ErrorCodes.SIGN_IN_FAILED
    }
    /**
     * The request and the read of its data are caught separately, but both end in buildFailure.
     * The second try also catches a failed cast to SignInData and anything buildResult throws.
     */
    suspend fun fetchSignIn(): LoginResult {
        val signInResult: ApolloResponse<*>
        try {
            signInResult = repository.mutate(request, anonymous = true)
        } catch (e: Exception) {
            return buildFailure(e)
        }
        return try {
            // Apollo's dataAssertNoErrors throws when the response has GraphQL errors or no data,
            // so those cases reach buildFailure with that exception.
            val signInData = signInResult.dataAssertNoErrors
            val data = signInData as SignInData
            buildResult(data)
        } catch (e: Exception) {
            buildFailure(e)
        }
    }

    fun buildFailure(ex: Exception?): LoginResult {
        val errorStatus: ErrorCategory
        Log.errorf(StringDecryptor.decrypt(""), ex?.localizedMessage ?: "", ex)
        // For example, an ApolloNetworkException gives DetailedStatusError(NETWORK_ERROR). A null
        // ex, passed when the response held no usable sign-in answer, gives SIGN_IN_FAILED.
        if (ex is ApolloNetworkException) {
            errorStatus = DetailedStatusError(StatusCode.NETWORK_ERROR)
        } else {
            errorStatus = ErrorCodes.SIGN_IN_FAILED
        }
        // The first field holds the exception message or, when there is none, the status code
        // name; the fourth holds the stack trace only when an exception exists.
        val errorDetails = ErrorDetails(
            ex?.message ?: errorStatus.code.name,
            errorStatus.code.value.toString(),
            null,
            if (ex != null) ex.stackTraceToString() else null,
            null
        )
        callback.logEvent(SignedInFailedWithErrors(errorDetails, AuthType.sso))
        return LoginResult(null, errorStatus)
    }

    fun buildResult(result: SignInData): LoginResult {
        val typename = result.signIn?.typename
        // A matching typename with a null fragment returns nothing here and falls through to
        // buildFailure(null), as does a null signIn.
        if (typename == SignInSuccessTypename.type.name) {
            val success = result.signIn?.onSuccess
            if (success != null) {
                val accountPayload = success.fragments.accountPayload
                var accountData: AccountData?
                accountData = AccountData(accountPayload.accountId, accountPayload.profiles)
                Log.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + accountData)
                return LoginResult(accountData, ErrorCodes.OK)
            }
        } else if (typename == SignInFailureTypename.type.name) {
            val failure = result.signIn?.onFailure
            if (failure != null) {
                // statusFor returns SIGN_IN_FAILED for any code, so the server's error code
                // reaches only the log and the event details, not the returned status.
                val errorStatus = statusFor(failure.errorCode, failure.message)
                Log.error(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + failure.errorCode.value +
                        StringDecryptor.decrypt("") + errorStatus
                )
                val errorDetails = ErrorDetails(
                    failure.errorCode.name,
                    errorStatus.code.value.toString(),
                    null,
                    null,
                    null
                )
                callback.logEvent(
                    SignedInFailedWithErrors(
                        errorDetails,
                        AuthType.sso
                    )
                )
                return LoginResult(null, errorStatus)
            }
        } else {
            Log.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + result.signIn?.typename)
        }
        return buildFailure(null)
    }

    init {
        this.request = SignInRequest(email, password)
        this.repository = repository
        this.callback = callback
    }
}
