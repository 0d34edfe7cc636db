/*
 * Fetches notification data through the manager's GraphQL repository and returns its payload, or
 * null on any failure. Log strings sit in companion fields filled once by the init block, and
 * fetch builds a fresh FetchNotificationsCall on each call and unwraps the ResponseWrapper with
 * data().
 */
package app.session2

import com.netflix.mediaclient.Log
import config.FetchNotificationsCall
import repository.GraphQLRepository2
import response.ResponseData
import response.ResponseWrapper

internal class RepositoryResultFetcher(
    private val manager: PlatformUserAgent,
) {
    companion object {
        lateinit var logTag: String
        lateinit var failureMessage: String
        lateinit var illegalStateMessage: String
        lateinit var startMessage: String

        init {
            initStrings()
        }

        fun initStrings(bool: Boolean = false) {
            if (bool) {
                initStrings(bool = false)
            }
            startMessage = PlatformUserAgent.decode("")
            logTag = PlatformUserAgent.decode("")
            failureMessage = PlatformUserAgent.decode("")
            illegalStateMessage = PlatformUserAgent.decode("")
        }
    }

    suspend fun fetch(): ResponseData? {
        return try {
            Log.debug(logTag, startMessage)
            val call = FetchNotificationsCall(manager.graphQLRepository as GraphQLRepository2)
            val result = call.fetch() as ResponseWrapper?
            result?.data()
        } catch (e: Throwable) {
            Log.error(logTag, failureMessage, e)
            null
        }
    }
}
