/*
 * Hands a device messaging token to the messaging service on the IO dispatcher, either to register
 * it or to revoke it. The outcome reaches the caller's callback on the main thread. Both calls
 * share deliver, which turns the service's outcome into a success flag and an error text.
 */
package com.netflix.nfgsdk.internal

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.games.d.NetworkError as MessagingService
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The game's push messaging: registers or revokes the device's messaging token through the
 * messaging service (games/d), and answers on the main thread whether it worked.
 */
internal class NetflixMessagingImpl(private val service: MessagingService) : NetflixMessaging {

    /**
     * SupervisorJob keeps one failed request from cancelling the other requests in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun registerMessagingToken(messagingToken: String?, callback: NetflixMessaging.Callback) {
        // A null or empty token never reaches the service; the caller still gets a failed result
        // through the same main-thread path.
        if (messagingToken.isNullOrEmpty()) {
            deliver(callback, com.netflix.games.JSONException.ParseError("messaging token is empty"))
            return
        }
        scope.launch { deliver(callback, service.JSONException(messagingToken)) }
    }

    override fun revokeMessagingToken(messagingToken: String?, callback: NetflixMessaging.Callback) {
        if (messagingToken.isNullOrEmpty()) {
            deliver(callback, com.netflix.games.JSONException.ParseError("messaging token is empty"))
            return
        }
        scope.launch { deliver(callback, service.NetworkError(messagingToken)) }
    }

    private fun deliver(callback: NetflixMessaging.Callback, outcome: com.netflix.games.JSONException<*, *>) {
        // Only a ParseError outcome counts as a failure. Any other outcome leaves error null, so
        // the callback receives (true, null).
        val error = (outcome as? com.netflix.games.JSONException.ParseError<*>)?.JSONException()?.toString()
        if (error != null) Log.ParseError(TAG, "messaging token request failed: $error")
        scope.launch {
            // NonCancellable lets the callback run once this block has started, even if the scope
            // is cancelled meanwhile.
            withContext(NonCancellable + Dispatchers.Main) {
                callback.onResult(error == null, error)
            }
        }
    }

    companion object {
        private const val TAG = "nf_NetflixMessaging"
    }
}
