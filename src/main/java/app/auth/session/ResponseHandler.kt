/*
 * Starts a token refresh in the background and turns the refresh reply into a callback. refresh
 * launches RefreshTokenLambda on an IO scope with this handler. handleResponse then branches on
 * the GraphQL type name of the result. A success passes the new access token to onTokenRefreshed,
 * and an error or unrecognised reply goes to onRefreshFailed with a status.
 */
package app.auth.session

import app.activity.DetailedStatusError
import app.activity.ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import operations.RefreshResponseData
import types.RefreshError
import types.RefreshSuccess

class ResponseHandler(
    val repository: GraphQLRepository,
    val clientId: String,
    val callback: StatusCallback
) {

    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            RefreshTokenLambda(this@ResponseHandler).invoke()
        }
    }

    companion object {
        const val initialCode = 0

        fun handleResponse(handler: ResponseHandler, response: RefreshResponseData?) {
            val response_t = response?.refreshResult()?.typename()
            if (response_t == RefreshSuccess.type().name) {
                val accessToken = response?.refreshResult()?.onRefreshSuccess()?.accessToken()!!
                // The token itself is kept out of the log.
                val msg = StringDecryptor.decrypt("")
                Log.i(TAG, msg)
                handler.callback.onTokenRefreshed(accessToken)
            } else if (response_t == RefreshError.type().name) {
                val refreshError = response?.refreshResult()
                val errorCode = refreshError?.onRefreshError()?.error()?.code ?: ""
                // The returned error code chooses between the rejected, forbidden and generic
                // refresh statuses. A missing code is compared as an empty string, and any code
                // matching neither constant gives TOKEN_REFRESH_ERROR.
                val returnedErrorCode = when (errorCode) {
                    REJECTED_ERROR_CODE -> DetailedStatusError(StatusCode.TOKEN_REFRESH_REJECTED)
                    FORBIDDEN_ERROR_CODE -> DetailedStatusError(StatusCode.TOKEN_REFRESH_FORBIDDEN)
                    else -> DetailedStatusError(StatusCode.TOKEN_REFRESH_ERROR)
                }
                val errorMsg = StringDecryptor.decrypt("") + returnedErrorCode
                Log.i(TAG, errorMsg)
                handler.callback.onRefreshFailed(returnedErrorCode)
            } else {
                val token = response
                val errorMsg = StringDecryptor.decrypt("") + token + ERROR_SUFFIX
                Log.d(TAG, errorMsg)
                handler.callback.onRefreshFailed(ErrorCodes.REFRESH_FAILED)
            }
        }

        private val TAG = StringDecryptor.decrypt("")
        private val ERROR_SUFFIX = StringDecryptor.decrypt("")
        private val REJECTED_ERROR_CODE = StringDecryptor.decrypt("")
        private val FORBIDDEN_ERROR_CODE = StringDecryptor.decrypt("")
    }
}
