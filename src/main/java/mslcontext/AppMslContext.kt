package mslcontext

import com.netflix.mediaclient.Log
import com.netflix.msl.MslControl
import json.JsonMap
import msl.agent.MslConfiguration
import msl.agent.MslPlatform

/**
 * The app's MSL context (the class was missing from the tree; written from MslAgent and VolleyRequestAgent, its
 * callers): the MSL client that carries the messages, the store of the keys the server issued, and the requests
 * of the handshake.
 */
class AppMslContext(val configuration: MslConfiguration, val platform: MslPlatform) {
    /** The MSL client. */
    val mslControl = MslControl()

    /** The keys the server issued. */
    val store = MslStore()

    /** The entity this client is to the server: the app's package. */
    val entityIdentity: String = platform.context.packageName

    @Volatile
    private var attempt = 0

    /** The handshake request: who asks, and the device identity to migrate from, if any. */
    fun buildRequest(esn: ByteArray?): JsonMap? {
        val request = LinkedHashMap<String, Any?>()
        request["entity"] = entityIdentity
        if (esn != null) {
            request["esn"] = String(esn, Charsets.UTF_8)
        }
        return JsonMap(request)
    }

    fun onAttempt(attempt: Int) {
        this.attempt = attempt
    }

    fun onAttemptsExhausted(attempts: Int, e: Throwable) {
        Log.warn(TAG, "MSL handshake failed after $attempts attempts: $e")
    }

    companion object {
        private const val TAG = "nf_msl_context"
    }
}
