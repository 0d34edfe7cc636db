/*
 * Bridges system network callbacks to a RealtimeSocketClient. onAvailable uses the client's
 * started flag to act once per availability and resets its connection state. For an activated
 * profile it also reschedules the heartbeat and connects. onLost clears the flag and disconnects,
 * so the next onAvailable runs in full again.
 */
package app.session

import android.net.ConnectivityManager
import android.net.Network
import com.netflix.mediaclient.Log

public class NetworkAvailabilityCallback(val networkMonitor: app.session.RealtimeSocketClient) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Repeated onAvailable calls with no onLost in between return here.
        if (networkMonitor.started == true) {
            return
        }

        networkMonitor.started = true
        networkMonitor.connectionState.reset()

        Log.info(networkMonitor.logTag, logAvailableMessage)

        if (networkMonitor.userAgent.isCurrentProfileActivated()) {
            // Removing first leaves exactly one pending heartbeat run after the postDelayed below,
            // delayed by pongTimeoutMs.
            networkMonitor.handler.removeCallbacks(networkMonitor.heartbeatTask)
            Log.debug(networkMonitor.logTag, logRetryMessage)
            networkMonitor.handler.postDelayed(networkMonitor.heartbeatTask, networkMonitor.pongTimeoutMs)
            // Without an activated profile the flag is still set, so no connect happens until a
            // loss is followed by a new availability.
            networkMonitor.connect(reasonAvailable, false)
        }
    }

    override fun onLost(network: Network) {
        Log.info(networkMonitor.logTag, logLostMessage)
        // Clearing the flag before disconnecting lets the next onAvailable reconnect.
        networkMonitor.started = false
        RealtimeSocketClient.disconnectDefault(networkMonitor, offlineReason, 4)
    }

    companion object {
        lateinit var networkParam: String
        lateinit var logAvailableMessage: String
        lateinit var logRetryMessage: String
        lateinit var offlineReason: String
        lateinit var reasonAvailable: String
        lateinit var logLostMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            networkParam = PlatformAgent.decodeString("")
            logAvailableMessage = PlatformAgent.decodeString("")
            logRetryMessage = PlatformAgent.decodeString("")
            offlineReason = PlatformAgent.decodeString("")
            reasonAvailable = PlatformAgent.decodeString("")
            logLostMessage = PlatformAgent.decodeString("")
        }
    }
}
