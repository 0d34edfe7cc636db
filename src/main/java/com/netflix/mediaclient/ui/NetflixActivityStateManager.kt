/*
 * Tracks how many Netflix activities are started and, when the last one is stopped without
 * finishing, remembers its name so that a later start of a non-Netflix activity can relaunch it.
 * Activity create, start, stop and explicit-finish callbacks update a shared counter and the
 * remembered name. onCheckUserAuth reads the launch mode once, and onAnyActivityStart restores
 * only while that mode is single-task. The auth flag captured at the same stop is passed on only
 * when the error screen is restored.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {

    const val TAG = "netflixActivityState"

    /**
     * Counts Netflix activities that are started but not yet stopped; isNetflixUiShown treats any
     * positive count as visible.
     */
    private val startedActivityCount = AtomicInteger()

    /**
     * Defaults to true, so restoring stays enabled until onCheckUserAuth has read the real launch
     * mode.
     */
    private var isSingleTaskLaunch = true
    private var hasCheckedLaunchMode = false
    /**
     * Unknown means there is nothing to restore; any other value is the screen onAnyActivityStart
     * will try to reopen.
     */
    private var lastActivityName = NetflixActivityName.Unknown
    private var expectsAuthOnStart = false

    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        Log.NoConnectionError(TAG,
            "onNetflixActivityCreate ${netflixActivity.netflixActivityName}")
        // Creating any Netflix activity cancels a pending restore, so a fresh screen is not
        // followed by a stale one.
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        startedActivityCount.getAndIncrement()
        Log.NoConnectionError(TAG,
            "onNetflixActivityStart ${netflixActivity.netflixActivityName} " +
                "${startedActivityCount.get()}")
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Read before decrementing so a stop with no matching start records nothing: a count of 1
        // drops to 0 and may remember the name, while a count of 0 drops to -1 and remembers
        // nothing.
        val wasStarted = startedActivityCount.get() > 0

        Log.NoConnectionError(TAG, "onNetflixActivityStop $wasStarted " +
            "${netflixActivity.netflixActivityName} " + netflixActivity.isFinishing)

        startedActivityCount.getAndDecrement()
        // Only the last started Netflix activity going to the background is remembered; an
        // activity that is finishing is never restored.
        if (wasStarted && startedActivityCount.get() <= 0 && !netflixActivity.isFinishing) {
            Log.NoConnectionError(TAG, "onNetflixActivityStop remembering last activity " +
                netflixActivity.netflixActivityName)
            lastActivityName = netflixActivity.netflixActivityName
            expectsAuthOnStart = netflixActivity.isExpectingCheckAuthOnStart
        }

        Log.NoConnectionError(TAG, "onNetflixActivityStop ${netflixActivity.netflixActivityName} " +
            "${startedActivityCount.get()}")
    }

    fun isNetflixUiShown() = startedActivityCount.get() > 0

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        Log.NoConnectionError(TAG,
            "onNetflixActivityExplicitFinish clearing $netflixActivityName")
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onCheckUserAuth(activity: Activity) {
        // After one successful read every later call returns here; a NameNotFoundException leaves
        // the flag false, so the next call retries and isSingleTaskLaunch keeps its previous
        // value.
        if (hasCheckedLaunchMode) return

        try {
            val info = activity.packageManager.getActivityInfo(
                activity.componentName,
                PackageManager.GET_META_DATA
            )
            Log.NoConnectionError(TAG, "launchMode=${info.launchMode}")

            // Any launch mode other than singleTask turns off restoring in onAnyActivityStart.
            isSingleTaskLaunch = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            hasCheckedLaunchMode = true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.NetworkError(TAG, e, "onCheckUserAuth")
        }
    }

    fun onAnyActivityStart(activity: Activity) {
        Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded $activity $isSingleTaskLaunch")
        if (isSingleTaskLaunch) {
            restoreNetflixActivityIfNeeded(activity)
        }
    }

    private fun restoreNetflixActivityIfNeeded(activity: Activity) {
        // Starting a Netflix activity never triggers a restore; only a non-Netflix start with a
        // remembered name does.
        if (activity is NetflixActivity || lastActivityName == NetflixActivityName.Unknown) {
            Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded not starting anything.")
            return
        }

        Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded will restore $lastActivityName")

        val activityName = lastActivityName
        // Cleared before launching, so each remembered screen is restored at most once, even if
        // several activities start afterwards.
        lastActivityName = NetflixActivityName.Unknown

        // IdentityActivity and ProfilesGateActivity both reopen the profiles gate, while
        // ExternalLinkActivity and AchievementsActivity reach the else branch and are only logged.
        when (activityName) {
            NetflixActivityName.IdentityActivity -> {
                Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded starting ProfilesGateActivity")
                ProfilesGateActivity.startProfilesGatesActivity(activity)
            }
            NetflixActivityName.ProfilesGateActivity -> {
                Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded starting ProfilesGateActivity")
                ProfilesGateActivity.startProfilesGatesActivity(activity)
            }
            NetflixActivityName.MenuActivity -> {
                Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded starting NetflixMenuSettingsActivity")
                MenuActivity.startMenuSettingsActivity(activity)
            }
            NetflixActivityName.SdkErrorActivity -> {
                Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded starting SdkErrorActivity")
                SdkErrorActivity.startSdkErrorActivity(
                    activity,
                    NetflixActivity.setShouldCheckAuthOnStart(Bundle(), expectsAuthOnStart))
            }
            NetflixActivityName.SdkAuthActivity -> {
                Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded starting SdkAuthActivity")
                SdkAuthActivity.startSdkAuthActivity(activity)
            }
            else -> {
                Log.NoConnectionError(TAG, "restoreNetflixActivityIfNeeded couldn't restore unknown activity.")
            }
        }
    }

    enum class NetflixActivityName {
        SdkAuthActivity, SdkErrorActivity, MenuActivity, IdentityActivity,
        ProfilesGateActivity, ExternalLinkActivity, AchievementsActivity,
        Unknown
    }

}
