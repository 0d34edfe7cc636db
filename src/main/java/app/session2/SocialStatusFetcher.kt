/*
 * Turns the category of a notifications response into a StatusResult for social status. fetch runs
 * the same FetchNotificationsCall as RepositoryResultFetcher but reads category() instead of
 * data(), then logs the category name. RESTRICTED and REJECTED each map to their own result. Every
 * other category, a null response or a thrown error gives ErrorCodes.DEFAULT.
 */
package app.session2

import app.activity.DetailedStatusError
import app.activity.ErrorCodes
import app.activity.StatusResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import config.FetchNotificationsCall
import repository.GraphQLRepository2
import response.ResponseWrapper
import app.activity.ErrorCategory

internal class SocialStatusFetcher(
    private val manager: PlatformUserAgent,
) {
    companion object {
        lateinit var fetchErrorMessage: String
        lateinit var prefixMessage: String
        lateinit var fetchStartMessage: String
        lateinit var logTag: String
        lateinit var illegalStateMessage: String

        init {
            initStrings()
        }

        /**
         * With bool true the method calls itself once with false, so every assignment runs twice;
         * the default runs them once. The init block calls it before any field can be read,
         * because reading an unassigned lateinit field throws.
         */
        fun initStrings(bool: Boolean = false) {
            if (bool) {
                initStrings(bool = false)
            }
            fetchErrorMessage = PlatformUserAgent.decode("")
            prefixMessage = PlatformUserAgent.decode("")
            fetchStartMessage = PlatformUserAgent.decode("")
            logTag = PlatformUserAgent.decode("")
            illegalStateMessage = PlatformUserAgent.decode("")
        }
    }

    suspend fun fetch(): StatusResult {
        return try {
            Log.debug(logTag, fetchStartMessage)
            val call = FetchNotificationsCall(manager.graphQLRepository as GraphQLRepository2)
            val result = call.fetch() as ResponseWrapper?
            val category = result?.category()
            // category is null when no response came back, and the log then shows the text null.
            Log.debug(logTag, prefixMessage + category?.name)
            when (category) {
                ErrorCategory.RESTRICTED -> ErrorCodes.RESTRICTED
                ErrorCategory.REJECTED -> DetailedStatusError(StatusCode.SOCIAL_REJECTED)
                ErrorCategory.ACTIVE -> ErrorCodes.DEFAULT
                ErrorCategory.INACTIVE -> ErrorCodes.DEFAULT
                ErrorCategory.PENDING -> ErrorCodes.DEFAULT
                ErrorCategory.NONE -> ErrorCodes.DEFAULT
                ErrorCategory.UNRECOGNIZED -> ErrorCodes.DEFAULT
                null -> ErrorCodes.DEFAULT
            }
        } catch (e: Throwable) {
            Log.error(logTag, fetchErrorMessage, e)
            ErrorCodes.DEFAULT
        }
    }
}
