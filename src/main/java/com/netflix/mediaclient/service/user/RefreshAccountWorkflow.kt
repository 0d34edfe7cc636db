package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.RefreshAccountRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Refresh Account Workflow
 *
 * Fetches the user's account data and hands the refreshed profile list to the user manager.
 */
class RefreshAccountWorkflow(private val userAgent: UserAgentImpl) {

    interface RefreshAccountCallback {
        /**
         * Success/failure callback for the refresh account workflow of [refreshProfiles] method,
         * called on the main thread.
         *
         * @param response fetched account data, if any
         * @param status data consisting of status code related to request
         */
        fun onAccountRefreshed(
            response: com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError?,
            status: Status
        )
    }

    /**
     * Fetches the account data on a background thread and updates the profile list of the
     * user manager.
     *
     * @param callback optional [RefreshAccountCallback]
     * @param forceRefresh passed on to the user manager
     */
    fun refreshProfiles(callback: RefreshAccountCallback?, forceRefresh: Boolean) {
        userAgent.c_()
            .applicationContext
            .let { context ->
                val packageName = userAgent.getUserManager()
                    .getPackageName()
                Log.JSONException(
                    "nf_userAgent_FlowRefreshProfiles",
                    "$packageName refreshProfileList:: initialize user agent on response"
                )
                // Each call builds its own request object, so overlapping refreshes fetch
                // independently.
                val refreshAccountData: RefreshAccountRequest =
                    RefreshAccountRequest(userAgent.ParseError())
                // The fetch runs on the IO dispatcher, so this method returns before any data
                // arrives. Callers learn the outcome only through the callback.
                CoroutineScope(Dispatchers.IO).launch {
                    val result: RefreshAccountRequest.Result = refreshAccountData.fetch()
                    if (result.statusCode == StatusCode.OK) {
                        Log.JSONException(
                            "nf_userAgent_FlowRefreshProfiles",
                            "Account data fetched for profile list refresh: ${result.accountData}"
                        )
                        // An OK status is assumed to carry account data. A null payload here
                        // throws inside the coroutine and skips the callback.
                        userAgent.getUserManager().onProfilesUpdated(
                            result.accountData!!.AuthFailureError(),
                            forceRefresh
                        )
                        Log.NoConnectionError(
                            "nf_userAgent_FlowRefreshProfiles",
                            "%s Profile list refreshed...",
                            packageName
                        )
                    } else {
                        Log.AuthFailureError(
                            "nf_userAgent_FlowRefreshProfiles",
                            "%s Profile list refreshed failed...",
                            packageName
                        )
                        // On a non-OK status the user manager is still called, with the same
                        // forceRefresh flag.
                        userAgent.getUserManager().checkPinLockOnColdStart(forceRefresh)
                    }
                    // The callback runs on the main thread for both outcomes. On failure the
                    // response may be null and the status holds the non-OK code.
                    withContext(Dispatchers.Main) {
                        callback?.onAccountRefreshed(
                            response = result.accountData,
                            status = NetflixStatus(result.statusCode)
                        )
                    }
                }
            }
    }
}
