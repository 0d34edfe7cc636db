/*
 * Builds the list of cloud-save slot ids for one profile, running on the IO dispatcher. When
 * offline, the ids come only from the local database, minus any whose local copy is pending
 * delete. When online, pending local work is synced first, then the server's ids are fetched.
 * Remote-state rows the server no longer lists are deleted, and the server ids are merged with the
 * local ids. Every path, including the exception path, ends in buildResult, which checks for a
 * profile switch, adjusts network-error statuses and logs the outcome.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.ParseError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Operation to get a list of all slot identifiers saved in Cloudsave for the calling profile.
 */
internal class AuthFailureError(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.values,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
) {
    /**
     * Collects the slot Ids of the calling profile, fetching them from the server
     * and pruning stale remote entries when the local state is not ready.
     */
    suspend fun getSlotIds(): CloudSave.GetSlotIdsResult = withContext(Dispatchers.IO) {
        try {
            initialize()

            if (CloudSaveHelper.isOffline(netflixSdk.NoConnectionError().NoConnectionError())) {
                val slotIds = getIdsToSync()
                val getSlotIdsResult = buildResult(CloudSaveStatus.OK, slotIds)
                CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
                getSlotIdsResult
            } else {
                val operationGetSlotIds = CloudSaveSync(
                    callerGuid,
                    userAgent,
                    netflixSdk,
                    databaseManager,
                    cloudSaveCl
                )
                // The sync finishes before the fetch below, so the server's id list is read only
                // after pending local changes have been pushed.
                operationGetSlotIds.syncPending()
                val getIdsResponse =
                    com.netflix.nfgsdk.internal.cloudsave.d.SlotFetcher(userAgent).fetchSlotIds()
                pruneStaleRemoteEntries(getIdsResponse)
                val slotIdsToSync =
                    (getIdsResponse.slotIds + databaseManager.getLocalSlotIds(callerGuid)).distinct()
                val getSlotIdsResult = buildResult(getIdsResponse.status, slotIdsToSync)
                CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
                getSlotIdsResult
            }
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    private fun buildResult(
        status: CloudSaveStatus,
        data: List<String>
    ): CloudSave.GetSlotIdsResult {
        var syncStatus = status
        var syncData = data

        // If the active profile changed while the operation ran, the caller's data is dropped, so
        // one profile never receives another's slot ids.
        if (callerGuid != userAgent.currentProfileGuid) {
            syncStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            syncData = emptyList()
        }

        // A network-error status is reported as OK when the incoming list is non-empty. For
        // example, a failed fetch that still has local ids [c] returns OK with [c]. This check
        // reads the original data, not syncData.
        if (!CloudSaveHelper.isNetworkError(syncStatus) || data.isEmpty()) {
        } else {
            syncStatus = CloudSaveStatus.OK
        }

        cloudSaveCl.logClReadResponse(
            CloudSaveReadType.getIds,
            null,
            null,
            syncStatus.name
        )

        Log.JSONException(
            TAG,
            "sendResponse: status: ${syncStatus.name}, data: $syncData"
        )
        return CloudSave.GetSlotIdsResult(syncData, syncStatus)
    }

    private suspend fun getRemoteIds(): List<String> {
        val slotIds = databaseManager.getSlotIds(callerGuid)
        return slotIds.distinct()
    }

    // Ids that already have a usable local slot are left out.
    private suspend fun getIdsToSync(): List<String> {
        val remoteIds = getRemoteIds()
        // An empty list is returned as-is, with no per-slot lookups.
        if (remoteIds.isEmpty()) return remoteIds

        // Keeps only the ids whose LOCAL-state row exists and is pending delete; a missing row
        // counts as false.
        val validLocalIds = remoteIds.filter {
            databaseManager.getSlot(callerGuid, it, ParseError.LOCAL.ordinal)?.isPendingDelete()
                ?: false
        }

        // For example, ids [a, b] with b's local row pending delete give [a].
        return remoteIds - validLocalIds.toSet()
    }

    private suspend fun pruneStaleRemoteEntries(
        response: com.netflix.nfgsdk.internal.cloudsave.d.values
    ) {
        // On a network error the response list is not authoritative, so no rows are pruned and
        // remote entries are not wiped by a failed fetch.
        if (CloudSaveHelper.isNetworkError(response.status)) return

        val dbSlots = databaseManager.getSlotIdsByState(
            callerGuid,
            ParseError.REMOTE.ordinal
        )
        val remoteIdsPruneSet = dbSlots.toMutableList()
        // Each remove drops one matching entry. For example, REMOTE rows [a, b, c] and server ids
        // [a, c] leave [b], which is then deleted.
        response.slotIds.forEach { remoteIdsPruneSet.remove(it) }

        Log.JSONException(TAG, "pruneStaleRemoteEntries pruned remote dbSlots: $remoteIdsPruneSet")
        remoteIdsPruneSet.forEach {
            databaseManager.deleteByState(callerGuid, it, ParseError.REMOTE.ordinal)
        }
    }

    private suspend fun initialize() {
        Log.JSONException(TAG, callerGuid)
        CloudSaveHelper.logSlotSummary(callerGuid, databaseManager)
    }

    private fun handleFailure(e: Exception): CloudSave.GetSlotIdsResult {
        // The exception is mapped to a status, and the caller gets an empty list with that status;
        // buildResult still logs the response.
        val status = CloudSaveHelper.statusOf(e)
        CloudSaveHelper.logException(e.message, status, cloudSaveCl.gamePlaySessionId(), e)
        return buildResult(status, emptyList())
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationGetIds"
    }
}
