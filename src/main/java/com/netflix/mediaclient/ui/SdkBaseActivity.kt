/*
 * Serves as a base activity that watches for internet-capable Wi-Fi or cellular networks during
 * its lifetime and calls an overridable hook once connectivity changes settle. The callback is
 * registered in onCreate and unregistered in onDestroy. Each onAvailable or onLost event re-posts
 * one shared runnable on addContext.NetworkError, so a burst of events yields a single check one
 * second after the last event.
 */
package com.netflix.mediaclient.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.Request.ResourceLocationType
import com.netflix.mediaclient.util.addContext

abstract class SdkBaseActivity: NetflixActivity() {

    /**
     * Kept as one instance so that removeCallbacks can cancel the post that is still pending.
     */
    private val networkErrorRunnable = Runnable { notifyNetworkChange() }
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    companion object {
        const val TAG = "SdkBaseActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes sure a VisibilityCounterViewModel exists for this activity; the returned instance
        // is not kept.
        ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                handleNetworkChanged()
            }

            override fun onLost(network: Network) {
                handleNetworkChanged()
            }
        }

        // Transport types are alternatives: a network matches if it has internet capability and
        // uses either Wi-Fi or cellular.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val cm = getSystemService(ConnectivityManager::class.java)
        // If the service is null, no callback is registered, and the null check in onDestroy skips
        // unregistering as well.
        cm?.registerNetworkCallback(request, networkCallback)
    }

    override fun onDestroy() {
        val cm = getSystemService(ConnectivityManager::class.java)
        // The anonymous callback holds a reference to this activity, so it is removed before
        // destruction finishes.
        cm?.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    // Collapses bursts of connectivity callbacks into one delayed check
    private fun handleNetworkChanged() {
        addContext.NetworkError.removeCallbacks(networkErrorRunnable)
        // Example: onLost at 0 ms and onAvailable at 200 ms remove the first post, leaving a
        // single check at 1200 ms.
        addContext.NetworkError.postDelayed(networkErrorRunnable, 1000L)
    }

    private fun notifyNetworkChange() {
        // onNetworkChange is skipped whenever ResourceLocationType.AuthFailureError(this) returns
        // true.
        if (!ResourceLocationType.AuthFailureError(this)) {
            onNetworkChange()
        }
    }

    open fun onNetworkChange() {}
}
