/*
 * Loads the account through a GraphQL query and returns the outcome as a Result. fetch builds the
 * query with the AVATAR_SIZE_320 size, logs its document and reads the response data. It returns
 * OK with converted account data when that data is present. Missing data and thrown exceptions
 * both end in failure, which logs an ErrorOccurred event of type identity before building the
 * Result. fetch does not switch dispatchers itself, so it runs on the caller's coroutine context.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.JSONException
import com.netflix.nfgsdk.internal.graphql.data.d.GameSdkVersion
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent

/**
 * Fetches account data and turns every outcome into a [Result] instead of throwing.
 */
internal class RefreshAccountRequest(
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
) {
    /**
     * accountData is non-null only when statusCode is OK; a null accountData hashes as 0.
     */
    class Result(
        val statusCode: StatusCode,
        val accountData: NoConnectionError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (statusCode != other.statusCode) return false
            if (accountData != other.accountData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = statusCode.hashCode()
            result = 31 * result + (accountData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Result(" +
                "statusCode=" + statusCode + ", " +
                "accountData=" + accountData +
            ")"
    }

    /**
     * The early return on success skips failure(), so only failures produce an ErrorOccurred
     * event.
     */
    suspend fun fetch(): Result {
        var status: StatusCode
        try {
            dumpEvent(GameSdkVersion.AVATAR_SIZE_320).let { getAccount ->
                Log.JSONException("nf_refreshaccountrequest", "Query: ${getAccount.document()}")
                val response = graphQLRepository.NoConnectionError(getAccount).dataAssertNoErrors
                // Both levels must be non-null; the two !! calls on the next line depend on this
                // check.
                if (response.JSONException()?.ParseError() != null) {
                    val data = JSONException.JSONException(response.JSONException()!!.ParseError()!!)
                    return Result(StatusCode.OK, data)
                }
            }

            // Reached only when the response had no account data and nothing was thrown.
            status = StatusCode.INTERNAL_ERROR
        } catch (e: Exception) {
            Log.AuthFailureError(
                "nf_refreshaccountrequest",
                e.localizedMessage ?: "Refresh Failed.",
                e
            )
            // Only ApolloNetworkException maps to NETWORK_ERROR; any other exception, including
            // one thrown while converting the data, gives INTERNAL_ERROR. The log text falls back
            // to "Refresh Failed." when the exception has no message.
            status = if (e is ApolloNetworkException) {
                StatusCode.NETWORK_ERROR
            } else {
                StatusCode.INTERNAL_ERROR
            }
        }
        return failure(status)
    }

    /**
     * Logs the code's name and the value from AuthFailureError() with the game play session id,
     * then returns a Result carrying no account data.
     */
    private fun failure(code: StatusCode): Result {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                ErrorDetails(code.AuthFailureError().toString(), code.name, null, null, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        return Result(code,null)
    }
}
