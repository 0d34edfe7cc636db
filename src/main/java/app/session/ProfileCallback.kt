/*
 * Reacts to network provider events on behalf of a RealtimeSocketClient, reading and driving that
 * client's shared state. When a provider becomes available, it keeps the session if the client's
 * listener is active and otherwise disconnects with retryReason. When a provider is requested, it
 * first resets the connection state, then stops if the current profile is not activated. If the
 * profile is activated but offline, it replaces any pending reconnect with a fresh delayed one and
 * also starts a connection at once.
 */
package app.session

import app.activity.ActivityStateListener
import app.activity.NetworkCallbackRegistry
import com.netflix.mediaclient.Log

internal class ProfileCallback(private val socketClient: RealtimeSocketClient) : ActivityStateListener {
    companion object {
        lateinit var retryReason: String
        lateinit var providerParamName: String
        lateinit var msgOnFailure: String
        lateinit var msgRescheduled: String
        lateinit var msgWaiting: String
        lateinit var msgActivated: String
        lateinit var msgOnAvailable: String
        lateinit var msgNotActivated: String
        lateinit var retryKey: String
        lateinit var msgOnSuccess: String
        init { initStrings(false) }
        @JvmStatic
        fun initStrings(resetOnly: Boolean) {
            if (resetOnly) initStrings(false)
            msgOnFailure = StringDecoder.decodeString("")
            msgWaiting = StringDecoder.decodeString("")
            msgOnSuccess = StringDecoder.decodeString("")
            retryKey = StringDecoder.decodeString("")
            msgActivated = StringDecoder.decodeString("")
            msgNotActivated = StringDecoder.decodeString("")
            msgRescheduled = StringDecoder.decodeString("")
            msgOnAvailable = StringDecoder.decodeString("")
            providerParamName = StringDecoder.decodeString("")
            retryReason = StringDecoder.decodeString("")
        }
    }
    override fun onProviderAvailable(provider: NetworkCallbackRegistry) {
        Log.debug(socketClient.logTag, msgOnAvailable)
        if (socketClient.listener.isActive()) Log.info(socketClient.logTag, msgOnSuccess)
        else {
            Log.debug(socketClient.logTag, msgOnFailure)
            val s = socketClient
            RealtimeSocketClient.disconnectDefault(s, retryReason, 4)
        }
    }
    override fun onProviderRequested(provider: NetworkCallbackRegistry) {
        val s = socketClient
        // The reset comes before any check, so even the early return for an unactivated profile
        // leaves the connection state cleared.
        s.connectionState.reset()
        val s2 = socketClient
        val currentProfileActivated = s2.userAgent.isCurrentProfileActivated()
        if (!currentProfileActivated) { Log.debug(socketClient.logTag, msgNotActivated); return }
        val s4 = socketClient
        val isOnline = s4.connectionState.isOnline()
        if (!isOnline) {
            Log.debug(socketClient.logTag, msgWaiting)
            val mainHandler = socketClient.mainHandler
            // Removing the runnable before posting it keeps this path from queuing a second copy
            // of reconnectRunnable.
            mainHandler.removeCallbacks(socketClient.reconnectRunnable)
            Log.debug(socketClient.logTag, msgRescheduled)
            val mainHandler2 = socketClient.mainHandler
            mainHandler2.postDelayed(socketClient.reconnectRunnable, socketClient.reconnectDelayMs)
            val s8 = socketClient
            // connect runs right away while the runnable stays queued for reconnectDelayMs, so
            // both an immediate and a delayed attempt are set up.
            s8.connect(retryKey, false)
            return
        }
        Log.debug(socketClient.logTag, msgActivated)
    }
}
