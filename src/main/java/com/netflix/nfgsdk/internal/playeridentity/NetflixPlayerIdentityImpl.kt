/*
 * Each lookup runs as a coroutine on an IO scope and reads the user agent once. A call made before
 * initialization answers not-initialized at once rather than waiting. The request itself goes to
 * network.NetworkError, and each outcome, failures included, is delivered to the callback on the
 * main thread.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.values
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up players' public identities (id and handle) by player id, through NgpPublicUsers
 * ([com.netflix.nfgsdk.internal.playeridentity.network.NetworkError]); answers on the main thread.
 */
internal class NetflixPlayerIdentityImpl(netflixSdk: values) : NetflixPlayerIdentity {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later lookups can
     * still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Set when the platform is initialized; until then calls answer ERROR_PLATFORM_NOT_INITIALIZED. */
    @Volatile
    private var userAgent: UserAgent? = null

    init {
        // The success callback stores the user agent, and a failure only logs. In that case
        // userAgent stays null and calls keep answering ERROR_PLATFORM_NOT_INITIALIZED.
        netflixSdk.NetworkError().JSONException(object : Request {
            override fun AuthFailureError(userAgent: UserAgent) {
                this@NetflixPlayerIdentityImpl.userAgent = userAgent
            }

            override fun ParseError(status: Status) {
                Log.ParseError(TAG, "onInitializationFailed $status")
            }
        })
    }

    override fun getPlayerIdentities(
        playerIds: List<String>?,
        callback: NetflixPlayerIdentity.PlayerIdentitiesCallback
    ) {
        scope.launch {
            // Copied to a local so the null check and the lookup use the same value of the
            // volatile field.
            val agent = userAgent
            val result = when {
                agent == null -> NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                    null, RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED, "platform not initialized"
                )
                // A null or empty id list answers OK with an empty map and sends no request.
                playerIds.isNullOrEmpty() -> NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                    emptyMap(), RequestStatus.OK, null
                )
                else -> try {
                    com.netflix.nfgsdk.internal.playeridentity.network.NetworkError(agent, playerIds)
                        .getPlayerIdentities()
                } catch (e: Exception) {
                    // Any exception becomes ERROR_UNKNOWN with its message instead of escaping the
                    // coroutine, so the callback still gets a result.
                    Log.ParseError(TAG, "getPlayerIdentities failed: $e")
                    NetflixPlayerIdentity.GetPlayerIdentitiesResult(null, RequestStatus.ERROR_UNKNOWN, e.message)
                }
            }
            // NonCancellable lets the result reach the callback even while the launching job is
            // being cancelled.
            withContext(NonCancellable + Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    companion object {
        private const val TAG = "nf_PlayerIdentity"
    }
}
