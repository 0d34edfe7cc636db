/*
 * Implements the leaderboard API by running each query on a background coroutine and handing the
 * outcome to the caller's callback on the main thread. Every query logs a start through
 * leaderboardClient, checks the name and user state in validate, then picks a request class by
 * LeaderboardOption: CURRENT uses one class and any other option uses its offline counterpart. A
 * result, a validation failure or a caught exception mapped to a status all go through one of the
 * deliver functions, which log completion and invoke the callback. The userAgent field is filled
 * in later by an init listener, so queries made before that resolve to
 * ERROR_PLATFORM_NOT_INITIALIZED. Each overload without a LeaderboardOption forwards with CURRENT.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardOption
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesResult
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoResult
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.removeContext
import com.netflix.mediaclient.util.AuthFailureError as DebugFlags
import com.netflix.nfgsdk.internal.leaderboard.a.JSONException as LeaderboardCl
import com.netflix.nfgsdk.internal.leaderboard.b.AuthFailureError as OfflinePlayerEntryRequest
import com.netflix.nfgsdk.internal.leaderboard.b.JSONException as OfflineAroundUserRequest
import com.netflix.nfgsdk.internal.leaderboard.b.NetworkError as PlayerEntryRequest
import com.netflix.nfgsdk.internal.leaderboard.b.NoConnectionError as LeaderboardErrors
import com.netflix.nfgsdk.internal.leaderboard.b.ParseError as AroundUserRequest
import com.netflix.nfgsdk.internal.leaderboard.b.Request as OfflineLeaderboardRequest
import com.netflix.nfgsdk.internal.leaderboard.b.Request.ResourceLocationType as MoreEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.b.ServerError as OfflineMoreEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.b.VolleyError as OfflineTopEntriesReq
import com.netflix.nfgsdk.internal.leaderboard.b.valueOf as TopEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.b.values as LeaderboardInfoRequest
import com.netflix.nfgsdk.internal.values
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * leaderboardClient receives the start, completion and error logs for every query, while
 * netflixSdk is used only in init to register the listener that supplies userAgent.
 */
class LeaderboardsImpl internal constructor(
    private val leaderboardClient: LeaderboardCl,
    netflixSdk: values
) : Leaderboards {

    /**
     * Dispatchers.IO keeps the fetches off the caller's thread. SupervisorJob stops one failed
     * launch from cancelling the scope or sibling queries.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Assigned only from the init listener's AuthFailureError callback. Reading it before then
     * throws UninitializedPropertyAccessException, which is why validate tests isInitialized
     * before any request is built.
     */
    lateinit var userAgent: UserAgent

    init {
        val listener = object : Request {
            override fun AuthFailureError(userAgent: UserAgent) {
                // The field must be set before addStatusListener runs, because that method reads
                // userAgent and would throw if the order were reversed.
                this@LeaderboardsImpl.userAgent = userAgent
                Log.JSONException(TAG, "onInitialized")
                addStatusListener()
            }

            // On failure userAgent stays uninitialized, so every later query is answered with
            // ERROR_PLATFORM_NOT_INITIALIZED instead of reaching a request class.
            override fun ParseError(status: Status) {
                Log.ParseError(TAG, "onInitializationFailed $status")
            }
        }
        // Registration happens during construction, but the callback may arrive later. Queries
        // issued in that gap get the not-initialized status.
        netflixSdk.NetworkError().JSONException(listener)
    }

    /**
     * The start is logged synchronously on the caller's thread, and everything after it runs
     * inside scope. Each path through the try or catch ends in a deliverInfo call, with a null
     * info whenever the status comes from validation or an exception.
     */
    override fun getLeaderboardInfo(
        leaderboardName: String,
        type: LeaderboardOption,
        callback: LeaderboardInfoCallback
    ) {
        val service = LeaderboardService.fetchInfo
        leaderboardClient.logRequestStarted(service, leaderboardName)
        scope.launch {
            try {
                // Validation must come before building a request, since each request constructor
                // is passed userAgent.
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverInfo(service, callback, leaderboardName, status, null)
                    return@launch
                }
                // CURRENT selects LeaderboardInfoRequest, and every other LeaderboardOption value
                // selects OfflineLeaderboardRequest.
                val result = if (type == LeaderboardOption.CURRENT) {
                    LeaderboardInfoRequest(leaderboardName, userAgent).fetchInfo()
                } else {
                    OfflineLeaderboardRequest(leaderboardName, userAgent).fetchInfo()
                }
                deliverInfo(service, callback, leaderboardName, result.status, result.info)
            } catch (e: Exception) {
                // statusOf turns the exception into a LeaderboardStatus. The same status is
                // reported through reportError and then delivered with null info.
                val errorStatus = LeaderboardErrors.statusOf(e)
                reportError(errorStatus, "$service $leaderboardName", e)
                deliverInfo(service, callback, leaderboardName, errorStatus, null)
            }
        }
    }

    override fun getLeaderboardInfo(leaderboardName: String, callback: LeaderboardInfoCallback) {
        getLeaderboardInfo(leaderboardName, LeaderboardOption.CURRENT, callback)
    }

    /**
     * Same flow as getLeaderboardInfo. maxEntries is passed to the request unchanged, with no
     * range check here.
     */
    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        type: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchTop
        leaderboardClient.logRequestStarted(service, leaderboardName)
        scope.launch {
            try {
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntries(service, leaderboardName, callback, status, null)
                    return@launch
                }
                // The result carries both a status and a page, and both are forwarded as-is, so a
                // non-OK status from the request is delivered together with whatever page it
                // holds.
                val result = if (type == LeaderboardOption.CURRENT) {
                    TopEntriesRequest(leaderboardName, maxEntries, userAgent).fetchEntries()
                } else {
                    OfflineTopEntriesReq(leaderboardName, maxEntries, userAgent).fetchEntries()
                }
                deliverEntries(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val errorStatus = LeaderboardErrors.statusOf(e)
                reportError(errorStatus, "$service $leaderboardName", e)
                deliverEntries(service, leaderboardName, callback, errorStatus, null)
            }
        }
    }

    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        callback: LeaderboardEntriesCallback
    ) {
        getTopEntries(leaderboardName, maxEntries, LeaderboardOption.CURRENT, callback)
    }

    /**
     * cursor, maxEntries and direction go to the request unchanged. This method only validates the
     * leaderboard name, not the cursor.
     */
    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        type: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchMore
        leaderboardClient.logRequestStarted(service, leaderboardName)
        scope.launch {
            try {
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntries(service, leaderboardName, callback, status, null)
                    return@launch
                }
                val result = if (type == LeaderboardOption.CURRENT) {
                    MoreEntriesRequest(leaderboardName, cursor, maxEntries, direction, userAgent).fetchEntries()
                } else {
                    OfflineMoreEntriesRequest(leaderboardName, cursor, maxEntries, direction, userAgent).fetchEntries()
                }
                deliverEntries(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val errorStatus = LeaderboardErrors.statusOf(e)
                reportError(errorStatus, "$service $leaderboardName", e)
                deliverEntries(service, leaderboardName, callback, errorStatus, null)
            }
        }
    }

    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        callback: LeaderboardEntriesCallback
    ) {
        getMoreEntries(leaderboardName, cursor, maxEntries, direction, LeaderboardOption.CURRENT, callback)
    }

    /**
     * Uses deliverEntry rather than deliverEntries because the result is a single
     * LeaderboardEntry.
     */
    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        type: LeaderboardOption,
        entryCallback: LeaderboardEntryCallback
    ) {
        val service = LeaderboardService.fetchUser
        leaderboardClient.logRequestStarted(service, leaderboardName)
        scope.launch {
            try {
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntry(service, leaderboardName, entryCallback, status, null)
                    return@launch
                }
                // CURRENT selects PlayerEntryRequest, and any other option selects
                // OfflinePlayerEntryRequest.
                val result = if (type == LeaderboardOption.CURRENT) {
                    PlayerEntryRequest(leaderboardName, userAgent).fetchEntry()
                } else {
                    OfflinePlayerEntryRequest(leaderboardName, userAgent).fetchEntry()
                }
                deliverEntry(service, leaderboardName, entryCallback, result.status, result.leaderboardEntry)
            } catch (e: Exception) {
                val errorStatus = LeaderboardErrors.statusOf(e)
                reportError(errorStatus, "$service $leaderboardName", e)
                deliverEntry(service, leaderboardName, entryCallback, errorStatus, null)
            }
        }
    }

    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        entryCallback: LeaderboardEntryCallback
    ) {
        getCurrentPlayerEntry(leaderboardName, LeaderboardOption.CURRENT, entryCallback)
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        callback: LeaderboardEntriesCallback
    ) {
        getEntriesAroundCurrentPlayer(leaderboardName, maxEntries, LeaderboardOption.CURRENT, callback)
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        type: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    ) {
        // Unlike the other queries, validate runs before the try here, so the catch covers only
        // the fetch and delivery.
        val service = LeaderboardService.fetchAroundUser
        leaderboardClient.logRequestStarted(service, leaderboardName)
        scope.launch {
            val status = validate(leaderboardName)
            if (status != LeaderboardStatus.OK) {
                deliverEntries(service, leaderboardName, callback, status, null)
                return@launch
            }
            try {
                val result = if (type == LeaderboardOption.CURRENT) {
                    AroundUserRequest(leaderboardName, maxEntries, userAgent).fetchEntries()
                } else {
                    OfflineAroundUserRequest(leaderboardName, maxEntries, userAgent).fetchEntries()
                }
                deliverEntries(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val errorStatus = LeaderboardErrors.statusOf(e)
                reportError(errorStatus, "$service $leaderboardName", e)
                deliverEntries(service, leaderboardName, callback, errorStatus, null)
            }
        }
    }

    /**
     * NonCancellable lets the completion log and the callback still run when the coroutine is
     * already cancelled. For example, a fetch that throws CancellationException still reaches
     * onResult with the mapped status from the catch.
     */
    private suspend fun deliverInfo(
        service: LeaderboardService,
        callback: LeaderboardInfoCallback,
        name: String,
        status: LeaderboardStatus,
        info: LeaderboardInfo?
    ) = withContext(NonCancellable) {
        // Logs the status by its enum name, for example "OK" or "ERROR_VALIDATION".
        leaderboardClient.logRequestCompleted(service, name, status.name)
        // The callback always runs on Dispatchers.Main, so callers may touch UI from it. The outer
        // NonCancellable context stays in effect during the switch.
        withContext(Dispatchers.Main) {
            callback.onResult(LeaderboardInfoResult(info, status))
        }
    }

    /**
     * Same logging and main-thread delivery as deliverInfo, for paged results such as top, more
     * and around-user entries.
     */
    private suspend fun deliverEntries(
        service: LeaderboardService,
        name: String,
        callback: LeaderboardEntriesCallback,
        status: LeaderboardStatus,
        page: LeaderboardPage?
    ) = withContext(NonCancellable) {
        leaderboardClient.logRequestCompleted(service, name, status.name)
        withContext(Dispatchers.Main) {
            callback.onResult(LeaderboardEntriesResult(page, status))
        }
    }

    /**
     * Same logging and main-thread delivery as deliverInfo, for a single entry.
     */
    private suspend fun deliverEntry(
        service: LeaderboardService,
        name: String,
        callback: LeaderboardEntryCallback,
        status: LeaderboardStatus,
        entry: LeaderboardEntry?
    ) = withContext(NonCancellable) {
        leaderboardClient.logRequestCompleted(service, name, status.name)
        withContext(Dispatchers.Main) {
            callback.onResult(LeaderboardEntryResult(entry, status))
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. A name that removeContext.ParseError
     * flags gives ERROR_VALIDATION even before initialization. A passing name with no userAgent
     * gives ERROR_PLATFORM_NOT_INITIALIZED. A userAgent whose currentProfileGuid is null gives
     * ERROR_USER_PROFILE_NOT_SELECTED. Only when all checks pass is the result OK.
     */
    private fun validate(leaderboardName: String): LeaderboardStatus {
        if (removeContext.ParseError(leaderboardName)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }
        // This must precede the currentProfileGuid read, since touching an unset lateinit property
        // throws.
        if (!this::userAgent.isInitialized) {
            return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        }
        return if (userAgent.currentProfileGuid == null) {
            LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else {
            LeaderboardStatus.OK
        }
    }

    /**
     * Called only from the init callback, after userAgent has been assigned.
     */
    private fun addStatusListener() {
        val userStatusObserver = object : UserStatusListener {
            override fun onLogin() {}

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {}

            override fun onProfileChange(success: Boolean) {}
        }
        userAgent.addListener(userStatusObserver)
    }

    private fun reportError(
        status: LeaderboardStatus,
        prefix: String,
        e: Throwable
    ) {
        // Cancellation caused by the user signing out is not reported
        if (e is CancellationException && e.message == "user signed out") return
        // The prefix that callers pass in is the service followed by a space and the leaderboard
        // name, and it is kept with the original exception as the cause.
        val exception = LeaderboardException(prefix, e)
        // The stack trace is printed only when DebugFlags.NoConnectionError is true. logError runs
        // in every case that gets past the sign-out check.
        if (DebugFlags.NoConnectionError) exception.printStackTrace()
        leaderboardClient.logError(status, exception)
    }

    companion object {
        /**
         * Used as the log tag for the initialization success and failure messages.
         */
        private const val TAG = "nf_leaderboard"
    }

}
