/*
 * Decides from a shared logout record whether another app's sign-out should also sign this app
 * out. isResponseValid admits only a non-null record written by a different package.
 * onNgpStoreReadDone compares that record's sharedSignOutTime with the locally stored sign-out
 * time, then resumes the waiting coroutine with true if it cleared local user data and false
 * otherwise.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.UserAgentStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SharedLogoutCheckCallback(
    private val userAgent: UserAgentImpl,
    private val continuation: Continuation<Boolean>
) : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob?> {

    companion object {

        private lateinit var readLogMessage: String
        private lateinit var logTag: String
        private lateinit var signOutTimeKey: String
        private lateinit var notLoggedOutSuffix: String
        private lateinit var checkLogTag: String
        private lateinit var clearedLogMessage: String

        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            readLogMessage = StringDecryptor.decrypt("")
            logTag = StringDecryptor.decrypt("")
            signOutTimeKey = StringDecryptor.decrypt("")
            notLoggedOutSuffix = StringDecryptor.decrypt("")
            checkLogTag = StringDecryptor.decrypt("")
            clearedLogMessage = StringDecryptor.decrypt("")
        }
    }

    // Only blobs written by another app count.
    override fun isResponseValid(value: NgpStoreApi.LogoutStoreBlob?): Boolean {
        return value != null && userAgent.context.packageName != value.writer
    }

    override fun onNgpStoreReadDone(res: NgpStoreApi.LogoutStoreBlob?) {
        val applicationContext = userAgent.context
        // A missing stored time reads as 0, so on the first check any positive shared time counts
        // as newer.
        val lastSignOutTime = UserAgentStore.getLong(applicationContext, signOutTimeKey, 0L)
        Log.c(checkLogTag, readLogMessage, applicationContext.packageName, res, lastSignOutTime)
        // A shared sign-out newer than the last one seen here signs this app out too.
        val finalRes = if (res != null && res.sharedSignOutTime > 0L && lastSignOutTime < res.sharedSignOutTime) {
            Log.c(checkLogTag, clearedLogMessage, applicationContext.packageName)
            // Stores the current clock rather than the shared time, so the same record is treated
            // as already seen afterwards. Example: shared 1000, stored 0 clears data and stores
            // now, say 5000; the next read compares 5000 < 1000, which is false, so nothing is
            // cleared.
            UserAgentStore.putLong(applicationContext, signOutTimeKey, System.currentTimeMillis())
            UserAgentStore.clearUserData(applicationContext)
            true
        } else {
            Log.d(logTag, userAgent.context.packageName + notLoggedOutSuffix)
            false
        }
        // The continuation is resumed once per read result, with true only when user data was just
        // cleared.
        continuation.resume(finalRes)
    }
}
