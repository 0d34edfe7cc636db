/*
 * Debounces a broadcast. Each receipt removes any pending refreshRunnable from the platform's
 * handler and posts it again one second later. A burst of broadcasts therefore runs the refresh
 * once, 1000 ms after the last broadcast.
 */
package app.agent2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformImpl

class DelayedRefreshReceiver(private val platform: NetflixPlatformImpl) : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        Log.info(logTag, receiveMessage)
        // Removing first stops each broadcast from queuing its own run. Broadcasts at 0, 400 and
        // 900 ms give a single run at 1900 ms.
        platform.handler.removeCallbacks(platform.refreshRunnable)
        platform.handler.postDelayed(platform.refreshRunnable, 1000)
    }
    
    companion object {
        lateinit var contextParamName: String
        lateinit var receiveMessage: String
        lateinit var intentParamName: String
        lateinit var handlerNotInitMessage: String
        lateinit var logTag: String

        // Fills the string constants through the string decoder.
        fun initStrings(param: Boolean) {
            // With true the fields are assigned twice; with false, once.
            if (param) initStrings(false)
            intentParamName = StatusNotifier.decodeString("")
            receiveMessage = StatusNotifier.decodeString("")
            contextParamName = StatusNotifier.decodeString("")
            logTag = StatusNotifier.decodeString("")
            handlerNotInitMessage = StatusNotifier.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
