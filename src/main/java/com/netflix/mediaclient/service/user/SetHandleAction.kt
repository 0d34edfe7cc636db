/*
 * Sets the user's handle and then brings account state up to date. It records whether a handle was
 * required, runs the handle workflow, and waits for a profile refresh to finish. If the
 * requirement changed, it notifies listeners. The workflow's result is returned unchanged in both
 * branches.
 */
package com.netflix.mediaclient.service.user

import account.AccountData
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import sethandle.SetHandleWorkflow

class SetHandleAction(
    private val userAgent: UserAgentImpl,
    private val handle: String
) {

    companion object {

        private lateinit var illegalStateMessage: String
        private lateinit var nullStatusMessage: String

        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            illegalStateMessage = StringDecryptor.decrypt("")

            nullStatusMessage = StringDecryptor.decrypt("")
        }
    }

    suspend fun execute(): SetHandleRequest.Result {
        // Read before the workflow runs, so it can be compared with the value after the refresh.
        val isHandleRequired = userAgent.userDataHolder.isHandleRequired()

        val apiResult = SetHandleWorkflow(userAgent, handle).execute()

        // Suspends until the refresh callback fires. The data and status it reports are ignored,
        // so a failed refresh still resumes. If the callback never fires, execute stays suspended
        // unless the coroutine is cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            userAgent.refreshProfiles(
                object : RefreshAccountWorkflow.RefreshAccountCallback {
                    override fun onAccountDataRefreshDone(
                        data: AccountData?,
                        status: Status
                    ) {
                        continuation.resume(Unit)
                    }
                }
            )
        }

        // Listeners are notified on the main thread only when the refresh flipped the flag.
        val finalResult = if (isHandleRequired == userAgent.userDataHolder.isHandleRequired()) {
            apiResult
        } else {
            withContext(Dispatchers.Main) {
                userAgent.listeners.forEach { it.onUserStatusChanged() }
            }
            apiResult
        }
        return finalResult
    }
}
