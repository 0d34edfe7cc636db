/*
 * Implements the game's cloud-save calls: each checks its arguments, then hands the matching slot
 * operation to run. run picks the failure result when no user agent or profile is known, or when
 * the operation throws. Answers reach the callback on the main thread, through run or, for
 * rejected arguments, through deliver. Once the platform reports initialization, pending offline
 * changes are synced and a default-network callback is registered, so every returning network
 * starts another sync.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveSlotSynchronizer
import com.netflix.nfgsdk.internal.cloudsave.c.ReadSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.values
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The game's cloud save: each call runs its operation (cloudsave/c) for the current profile on the
 * IO dispatcher and answers on the main thread. Saves and deletes made offline stay in the local
 * database; they are sent when the network comes back ([com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveSync]).
 */
internal class CloudSaveImpl(
    private val netflixSdk: values,
    private val databaseManager: NoConnectionError,
    private val cloudSaveCl: CloudSaveLogger,
) : CloudSave {

    /**
     * SupervisorJob keeps one failing operation or sync from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Set when the platform is initialized; until then every call answers ERROR_UNKNOWN. */
    @Volatile
    private var userAgent: UserAgent? = null

    /**
     * The listener is registered at construction. On success it stores the agent first, so the
     * sync started right after can read it, and then begins watching the network. On failure only
     * a log line is written and userAgent stays null.
     */
    init {
        netflixSdk.NetworkError().JSONException(object : Request {
            override fun AuthFailureError(userAgent: UserAgent) {
                this@CloudSaveImpl.userAgent = userAgent
                Log.JSONException(TAG, "onInitialized")
                syncPending()
                watchNetwork()
            }

            override fun ParseError(status: Status) {
                Log.ParseError(TAG, "onInitializationFailed $status")
            }
        })
    }

    override fun getSlotIds(callback: CloudSave.Callback<CloudSave.GetSlotIdsResult>) {
        run(callback, { CloudSave.GetSlotIdsResult(emptyList(), it) }) { guid, agent ->
            com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError(guid, agent, netflixSdk, databaseManager, cloudSaveCl)
                .getSlotIds()
        }
    }

    override fun readSlot(slotId: String?, callback: CloudSave.Callback<CloudSave.ReadSlotResult>) {
        // Failure results here carry an empty ExtendedSlotInfo, so the caller still gets a
        // non-null slot info.
        val failure = { status: CloudSaveStatus -> CloudSave.ReadSlotResult(ExtendedSlotInfo(null, null), status, null, null) }
        // A slotId rejected by removeContext.ParseError is answered with ERROR_VALIDATION, without
        // touching the profile or the database.
        if (removeContext.ParseError(slotId)) {
            deliver(callback, failure(CloudSaveStatus.ERROR_VALIDATION))
            return
        }
        run(callback, failure) { guid, agent ->
            ReadSlotOperation(guid, slotId!!, agent, netflixSdk, databaseManager, cloudSaveCl).readSlot()
        }
    }

    override fun saveSlot(slotId: String?, slotInfo: SlotInfo?, callback: CloudSave.Callback<CloudSave.SaveSlotResult>) {
        val failure = { status: CloudSaveStatus -> CloudSave.SaveSlotResult(status, null, null) }
        // saveSlot also needs slotInfo: either a rejected slotId or a null slotInfo gives
        // ERROR_VALIDATION.
        if (removeContext.ParseError(slotId) || slotInfo == null) {
            deliver(callback, failure(CloudSaveStatus.ERROR_VALIDATION))
            return
        }
        run(callback, failure) { guid, agent ->
            com.netflix.nfgsdk.internal.cloudsave.c.Request(guid, slotId!!, agent, netflixSdk, databaseManager, slotInfo, cloudSaveCl)
                .saveSlot()
        }
    }

    override fun deleteSlot(slotId: String?, callback: CloudSave.Callback<CloudSave.DeleteSlotResult>) {
        val failure = { status: CloudSaveStatus -> CloudSave.DeleteSlotResult(status, null, null) }
        if (removeContext.ParseError(slotId)) {
            deliver(callback, failure(CloudSaveStatus.ERROR_VALIDATION))
            return
        }
        run(callback, failure) { guid, agent ->
            com.netflix.nfgsdk.internal.cloudsave.c.ParseError(guid, slotId!!, agent, netflixSdk, databaseManager, cloudSaveCl)
                .deleteSlot()
        }
    }

    override fun resolveConflict(
        slotId: String?,
        resolution: CloudSaveResolution?,
        callback: CloudSave.Callback<CloudSave.ResolveConflictResult>
    ) {
        val failure = { status: CloudSaveStatus -> CloudSave.ResolveConflictResult(status, null) }
        if (removeContext.ParseError(slotId) || resolution == null) {
            deliver(callback, failure(CloudSaveStatus.ERROR_VALIDATION))
            return
        }
        run(callback, failure) { guid, agent ->
            CloudSaveSlotSynchronizer(guid, slotId!!, agent, netflixSdk, databaseManager, resolution, cloudSaveCl)
                .resolveConflict()
        }
    }

    /**
     * Runs [operation] for the current profile and answers its result; without a platform or a
     * profile, or when the operation throws, answers [failure] instead.
     */
    private fun <T : CloudSave.CallbackResult> run(
        callback: CloudSave.Callback<T>,
        failure: (CloudSaveStatus) -> T,
        operation: suspend (String, UserAgent) -> T,
    ) {
        scope.launch {
            // userAgent is read once into a local, so the null check and the operation see the
            // same agent even if the field changes meanwhile.
            val agent = userAgent
            val guid = agent?.currentProfileGuid
            // A missing agent, or an agent with no current profile guid, yields ERROR_UNKNOWN and
            // the operation does not run.
            val result = if (agent == null || guid == null) {
                failure(CloudSaveStatus.ERROR_UNKNOWN)
            } else {
                try {
                    operation(guid, agent)
                } catch (e: Exception) {
                    Log.ParseError(TAG, "operation failed: $e")
                    // CloudSaveHelper.statusOf picks the status from the exception:
                    // SQLiteFullException gives ERROR_IO, NumberFormatException or
                    // CompletionException gives ERROR_INTERNAL, and anything else gives
                    // ERROR_NETWORK.
                    failure(com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveHelper.statusOf(e))
                }
            }
            // NonCancellable lets the callback run once this block starts, even if the coroutine
            // is cancelled, so a computed result is not dropped on its way to the main thread.
            withContext(NonCancellable + Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    private fun <T : CloudSave.CallbackResult> deliver(callback: CloudSave.Callback<T>, result: T) {
        // The callback is posted to the main dispatcher. When the public method is called from the
        // main thread, the callback therefore runs after that method has returned.
        scope.launch(Dispatchers.Main) { callback.onResult(result) }
    }

    /** Sends the current profile's saves and deletes that were kept while offline. */
    private fun syncPending() {
        // Without an agent or a current profile there is nothing to sync, so the call returns
        // without doing anything.
        val agent = userAgent ?: return
        val guid = agent.currentProfileGuid ?: return
        scope.launch {
            try {
                com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveSync(guid, agent, netflixSdk, databaseManager, cloudSaveCl)
                    .syncPending()
            } catch (e: Exception) {
                // Failures are only logged; the next time the network becomes available,
                // syncPending runs again.
                Log.ParseError(TAG, "pending sync failed: $e")
            }
        }
    }

    private fun watchNetwork() {
        val context: Context = netflixSdk.NoConnectionError().NoConnectionError()
        // If the system returns no ConnectivityManager, no callback is registered, and pending
        // changes are synced only at initialization.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // onAvailable runs on the connectivity callback's thread. syncPending only launches
            // work on scope, so it returns at once.
            override fun onAvailable(network: Network) {
                Log.JSONException(TAG, "network available, syncing pending slots")
                syncPending()
            }
        })
    }

    companion object {
        private const val TAG = "nf_cloudsave"
    }
}
