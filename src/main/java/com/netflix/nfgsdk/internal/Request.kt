/*
 * Holds one SDK object built from the application context and hands out its components. Each
 * component is created by a call on that object the first time it is asked for, then cached. Every
 * getter follows the same double-checked pattern: a lock-free read of a volatile field, then a
 * synchronized recheck on this before creating. A null result from the SDK leaves the field empty,
 * so the next call tries again.
 */
package com.netflix.nfgsdk.internal

import android.content.Context

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.games.achievements.Achievements
import com.netflix.mediaclient.Log

class Request(context: Context?) : NetflixSdkComponents {

    /**
     * Assigned once in init and returned directly by getNetflixSdk.
     */
    private val sdk: values

    // Components below are created lazily on first request.
    @Volatile
    private var messagingInstance: NetflixMessaging? = null

    @Volatile
    private var cloudSaveInstance: CloudSave? = null

    @Volatile
    private var statsInstance: Stats? = null

    @Volatile
    private var leaderboardsInstance: Leaderboards? = null

    @Volatile
    private var achievementsInstance: Achievements? = null

    @Volatile
    private var playerIdentityInstance: NetflixPlayerIdentity? = null

    init {
        // Failing here, before sdk is assigned, means no instance ever exists without an SDK.
        if (context == null) {
            throw RuntimeException("applicationContext can't be null")
        }

        Log.NoConnectionError("nf_GameSdkProvider", "NetflixSdkComponents creating the sdk.")
        sdk = values(GameAppContext.AuthFailureError(context))
        Log.NoConnectionError("nf_GameSdkProvider", "NetflixSdkComponents sdk created.")
    }

    override fun getNetflixSdk(): NetflixSdk {
        return sdk
    }

    override fun registerEventReceiver(eventReceiver: NetflixSdkEventHandler?) {
        Log.NoConnectionError("nf_GameSdkProvider", "registerEventReceiver")
        // Passed through unchanged, so a null receiver goes to the SDK as well.
        sdk.NetworkError(eventReceiver)
    }

    override fun getNetflixMessaging(): NetflixMessaging? {
        // Fast path: once set, the volatile field is seen by every thread without taking the lock.
        messagingInstance?.let { return it }
        synchronized(this) {
            // Rechecked under the lock so two threads racing past the fast path create only one
            // instance.
            if (messagingInstance == null) {
                messagingInstance = sdk.JSONException()
            }
        }
        // Read again after the lock so the caller gets the value set by whichever thread won.
        return messagingInstance
    }

    override fun getCloudSave(): CloudSave? {
        cloudSaveInstance?.let { return it }
        synchronized(this) {
            if (cloudSaveInstance == null) {
                cloudSaveInstance = sdk.AuthFailureError()
            }
        }
        return cloudSaveInstance
    }

    override fun getNetflixPlayerIdentity(): NetflixPlayerIdentity? {
        playerIdentityInstance?.let { return it }
        synchronized(this) {
            if (playerIdentityInstance == null) {
                playerIdentityInstance = sdk.Request()
            }
        }
        return playerIdentityInstance
    }

    override fun getStats(): Stats? {
        statsInstance?.let { return it }
        synchronized(this) {
            if (statsInstance == null) {
                statsInstance = sdk.valueOf()
            }
        }
        return statsInstance
    }

    override fun getLeaderboards(): Leaderboards? {
        leaderboardsInstance?.let { return it }
        synchronized(this) {
            if (leaderboardsInstance == null) {
                leaderboardsInstance = sdk.ParseError()
            }
        }
        return leaderboardsInstance
    }

    override fun getAchievements(): Achievements? {
        // Achievements uses the same lazy pattern and shares the same lock as the other
        // components.
        achievementsInstance?.let { return it }
        synchronized(this) {
            if (achievementsInstance == null) {
                achievementsInstance = sdk.ServerError()
            }
        }
        return achievementsInstance
    }
}
