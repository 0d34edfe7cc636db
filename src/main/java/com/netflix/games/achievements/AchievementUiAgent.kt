/*
 * Keeps a per-profile achievement store and its UI notifications in step with the user's login,
 * profile and network state. doInit stores the UserAgent and prepares the database, then either
 * refreshes at once, when a user is logged in with a current profile, or registers a
 * UserStatusListener that refreshes later. refreshAndCheckToEnable syncs through
 * StatsSync.NetworkError and records in achievementState whether the database holds achievements.
 * When it finds some and enabling has not started, enableAchievements starts UI notifications, the
 * user listener, a network callback and a stats sync for the current profile. The list and count
 * queries each build a new source over the shared userAgent, achievementDb, syncer and
 * achievementCl, and they receive a null userAgent until doInit has run.
 */
package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock

import com.netflix.games.achievements.a.JSONException as AchievementClient
import com.netflix.games.achievements.a.NoConnectionError as AchievementClientApi
import com.netflix.games.achievements.b.AuthFailureError as AchievementSyncerImpl
import com.netflix.games.achievements.b.NetworkError as AchievementSyncer
import com.netflix.games.achievements.d.JSONException as StatsSync
import com.netflix.games.achievements.d.NoConnectionError as AchievementListSource
import com.netflix.games.achievements.d.ParseError as AchievementFilterSource
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementDbManager as AchievementDb
import com.netflix.games.achievements.uiInfra.api.AuthFailureError as AchievementFilter
import com.netflix.games.achievements.uiInfra.api.NetworkError
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.JSONException as AchievementState
import com.netflix.mediaclient.Log
import app.activity.ActivityResumeListener as ActivityListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.ui.api.SdkUiApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so callers use the one-argument constructor, which supplies
 * a new AchievementClient.
 */
class AchievementUiAgent private constructor(private val context: Context, private val achievementCl: AchievementClient) : NetworkError {
    companion object {
        /**
         * Gives a fixed 20000 ms, the minimum gap between refreshes triggered by the network
         * callback; the agent argument does not change the result.
         */
        private fun refreshIntervalMs(achievementUiAgent: AchievementUiAgent): Int {
            return 20000
        }
    }

    /**
     * Non-null once registerUserStateListener has attached a listener, which makes later calls to
     * it no-ops.
     */
    private var userStatusListener: UserStatusListener? = null
    /**
     * Acts as the same kind of guard for setupNetworkListener.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Stays null until doInit, and setupUiNotificationService and the query methods read it from
     * here.
     */
    private var userAgent: UserAgent? = null
    /**
     * Kept so the resume listener can remove itself after it starts notifications.
     */
    private var activityListener: ActivityListener? = null
    /**
     * Set at the start of enableAchievements, and refreshAndCheckToEnable returns early while it
     * is true, so later refreshes skip enabling.
     */
    private var activityListenerSet = false
    val syncer: AchievementSyncer = AchievementSyncerImpl(achievementCl)
    /**
     * Uses elapsedRealtime, which is monotonic, so changes to the wall clock do not distort the
     * gap measured in onAvailable.
     */
    private var lastNetworkCheck: Long = SystemClock.elapsedRealtime()
    val achievementDb: AchievementDb = AchievementDb(context)
    private val achievementState: AchievementState = AchievementState()

    constructor(context: Context) : this(context, AchievementClient())

    override suspend fun markShown(list: List<String>) {
        AchievementListSource.markShown(AchievementListSource(context, userAgent, achievementDb, syncer, achievementCl), list)
    }

    override fun unshownAchievements(): Flow<List<AchievementEntry>> {
        return AchievementListSource(context, userAgent, achievementDb, syncer, achievementCl).unshownAchievements()
    }

    override suspend fun loadUnshownAchievements(): List<AchievementEntry> {
        return AchievementListSource(context, userAgent, achievementDb, syncer, achievementCl).loadUnshownAchievements()
    }

    /**
     * Filtered lists and counts come from AchievementFilterSource, which, unlike
     * AchievementListSource, is not given achievementCl.
     */
    override fun filteredAchievements(filter: AchievementFilter): Flow<List<AchievementEntry>> {
        return AchievementFilterSource(context, userAgent, achievementDb, syncer).filteredAchievements(filter)
    }

    override fun achievementCounts(): Flow<AchievementCount> {
        return AchievementFilterSource(context, userAgent, achievementDb, syncer).achievementCounts()
    }

    suspend fun doInit(userAgent: UserAgent) {
        // Stored first because the refresh path, the listener path and setupUiNotificationService
        // all read this field.
        this.userAgent = userAgent
        achievementDb.initDatabase()
        syncer.NoConnectionError(userAgent.ParseError())
        val loggedIn = userAgent.isUserLoggedIn()
        // Both a login and a current profile are needed; a logged-in user with no profile takes
        // the listener path instead.
        if (loggedIn && userAgent.getCurrentProfileGuid() != null) {
            //user logged / profile selected
            refreshAndCheckToEnable(userAgent)
        } else {
            //wait for login or profile selection
            registerUserStateListener(userAgent)
        }
        Log.JSONException("nf_achievementUiAgent", "doInit done, areAchievementsPresent: ${achievementState.AuthFailureError()}")
    }

    fun isAchievementsPresent(): Boolean {
        return achievementState.AuthFailureError()
    }

    private suspend fun refreshAndCheckToEnable(user: UserAgent) {
        // When achievements are already cached, the state is updated through JSONException before
        // the network sync runs.
        if (achievementDb.hasAchievements()) {
            achievementState.JSONException()
        }
        Log.JSONException(
            "nf_achievementUiAgent", "refreshAndCheckToEnable: " +
                    "trySendEventsInBackground " +
                    " profile: ${user.getCurrentProfileGuid()} "
        )
        StatsSync.NetworkError(
            user.getCurrentProfileGuid(),
            context, achievementDb, syncer, achievementCl
        )
        // Presence is read again after the sync so that entries it added count; for example, an
        // empty database filled by the sync gives true and leads to enableAchievements.
        val areAchievementsPresent = achievementDb.hasAchievements()
        achievementState.NoConnectionError(areAchievementsPresent)
        // Nothing is enabled while the database is still empty or once enabling has already
        // started.
        if (!areAchievementsPresent || activityListenerSet) return
        enableAchievements(user)
    }

    private suspend fun enableAchievements(user: UserAgent) {
        //setup UI notification callback
        activityListenerSet = true
        setupUiNotificationService()
        // This is a no-op when doInit already registered the listener; it matters when doInit took
        // the direct refresh path.
        registerUserStateListener(user)
        com.netflix.games.NoConnectionError.AuthFailureError.JSONException(context).AuthFailureError()
        setupNetworkListener(context, user)
        // Pushes the stored stats of the current profile once, and does nothing when no profile is
        // selected.
        syncStatsForProfile(user.getCurrentProfileGuid(), achievementCl, achievementDb)
        Log.JSONException("nf_achievementUiAgent", "toEnable done, areAchievementsPresent: ${achievementState.AuthFailureError()}")
    }

    private fun registerUserStateListener(userAgent: UserAgent) {
        if (userStatusListener == null) {
            Log.JSONException("nf_achievementUiAgent", "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn()}")
            val listener = object : UserStatusListener {
                override fun onLogin() {
                    Log.JSONException("nf_achievementUiAgent", "onLogin - initAfterProfileSelection userStatusListener")
                    // Runs on an IO coroutine because cleanup and refresh suspend; cleanup goes
                    // first so entries of removed profiles are gone before the refresh checks
                    // presence.
                    CoroutineScope(Dispatchers.IO).launch {
                        cleanupAchievementsFromOldAccount(userAgent)
                        refreshAndCheckToEnable(userAgent)
                    }
                }

                // Only logs, so cached entries remain until cleanup on the next onLogin.
                override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                    Log.JSONException("nf_achievementUiAgent", "onLogout userStatusListener ")
                }

                override fun onProfileChange(success: Boolean) {
                    // A failed profile change is ignored.
                    if (success) {
                        Log.JSONException("nf_achievementUiAgent", "onProfileChange userStatusListener ")
                        // A profile change refreshes only when NetworkError() on achievementState
                        // returns true, and otherwise only logs.
                        if (achievementState.NetworkError()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                refreshAndCheckToEnable(userAgent)
                                // Runs after the refresh and reads the profile current at that
                                // moment, so a new profile's stored stats are the ones sent.
                                syncStatsForProfile(userAgent.getCurrentProfileGuid(), achievementCl, achievementDb)
                            }
                        } else {
                            Log.JSONException("nf_achievementUiAgent", "skipping refresh onProfileChange, ${achievementState.AuthFailureError()}")
                        }
                    }
                }
            }
            userAgent.addListener(listener)
            userStatusListener = listener
        } else Log.JSONException("nf_achievementUiAgent", "userAgent state listener already registered, ignore.")
    }

    private suspend fun cleanupAchievementsFromOldAccount(userAgent: UserAgent) {
        Log.JSONException("nf_achievementUiAgent", "cleanupAchievementsFromOldAccount")
        // Returns without deleting anything when the profile list is null.
        val allProfiles = userAgent.getAllProfiles() ?: return //user not logged in?
        // Example: the account has profiles {A, B} and the database has {A, C}, so only C's
        // entries are passed to achievementCl.NetworkError and collected for deletion.
        val profileGuids = allProfiles.map { it.profileGuid }.toSet()
        val fromDb = achievementDb.getProfileGuids()
        val statsToDelete = mutableListOf<AchievementStat>()
        fromDb.forEach { profileGuid ->
            if (!profileGuids.contains(profileGuid)) {
                // profile no longer in the profile list, clean from cache
                val profileStats = achievementDb.getAchievements(profileGuid)
                Log.JSONException("nf_achievementUiAgent", "Deleting ${profileStats.size} stat entries for profile $profileGuid")
                achievementCl.NetworkError(profileStats)
                statsToDelete.addAll(profileStats)
            }
        }
        // Deletes all collected entries in one batch, and deletes nothing when every database guid
        // is still on the account.
        if (statsToDelete.isNotEmpty()) {
            achievementDb.deleteAchievements(statsToDelete)
            Log.JSONException("nf_achievementUiAgent", "cleanupAchievementsFromOldAccount: deleted ${statsToDelete.size} stats")
        } else
            Log.JSONException("nf_achievementUiAgent", "cleanupAchievementsFromOldAccount: nothing to delete")
    }

    /**
     * try to sendEvents again when a network becomes available.
     */
    private fun setupNetworkListener(context: Context, userAgent: UserAgent) {
        // Registers one callback per agent; later calls return here.
        if (networkCallback != null) return //already listening
        Log.JSONException("nf_achievementUiAgent", "setupNetworkListener loggedIn: ${userAgent.isUserLoggedIn()}, areAchievementsPresent: ${achievementState.AuthFailureError()}")
        // Resets the timestamp so the 20000 ms window counts from registration.
        lastNetworkCheck = SystemClock.elapsedRealtime()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.JSONException("nf_achievementUiAgent", "network onAvailable")
                val now = SystemClock.elapsedRealtime()
                val gapMs = now - lastNetworkCheck
                // Example: registered at 100000 ms, a network arrives at 115000 ms, giving a gap
                // of 15000, so there is no refresh unless ParseError() is true; at 125000 ms the
                // gap is 25000, which triggers a refresh.
                if (userAgent.getCurrentProfileGuid() != null && (achievementState.ParseError() || gapMs > refreshIntervalMs(this@AchievementUiAgent))) {
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.JSONException("nf_achievementUiAgent", "onAvailable: ${gapMs}, sendEventsInBackground")
                        refreshAndCheckToEnable(userAgent)
                    }
                    // Updated on the callback thread right after launch, not when the refresh
                    // finishes, so repeated callbacks within 20000 ms are throttled.
                    lastNetworkCheck = now
                }
            }
        }
        networkCallback = callback
        // Requires internet capability, and because two transports are added, a network on either
        // Wi-Fi or cellular matches.
        val request =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()
        (context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager).registerNetworkCallback(request, callback)
    }

    private suspend fun syncStatsForProfile(profileGuid: String?, achievementCl: AchievementClientApi, db: AchievementDb) {
        // With a null profile guid, nothing is read or sent.
        val profileGuid = profileGuid ?: return
        val profileStats = db.getAchievements(profileGuid)
        achievementCl.NetworkError(profileStats)
    }

    private fun setupUiNotificationService() {
        // If activity.getCurrentActivity() is already non-null, notifications start at once. Otherwise a
        // listener starts them later and then removes itself. A null userAgent means nothing
        // starts either way.
        val activity = NetflixPlatformProvider.getNetflixPlatform()?.ParseError()?.NetworkError()
        // When the lookup chain yields null at any step, neither notifications nor a resume
        // listener are set up.
        if (activity != null) {
            Log.JSONException("nf_achievementUiAgent", "setupUiNotificationService: activity: ${activity.getCurrentActivity()}")
            if (activity.getCurrentActivity() != null) {
                userAgent?.NoConnectionError()?.valueOf()?.startAchievementNotifications() //Starts the UI notification service connecting SDK to platform UI for presenting UI notifications
            } else {
                Log.JSONException("nf_achievementUiAgent", "setupNotificationWithActivityListener")
                // Notifications start only if the userAgent chain yields an SdkUiApi; otherwise
                // the listener stays registered and tries again on the next resume.
                val listener = ActivityListener { _ ->
                    userAgent?.NoConnectionError()?.valueOf()?.let { sdkUiApi: SdkUiApi ->
                        Log.JSONException("nf_achievementUiAgent", "setupNotificationByActivityListener: startAchievementNotifications")
                        sdkUiApi.startAchievementNotifications() //Starts the UI notification service connecting SDK to platform UI for presenting UI notifications
                        CoroutineScope(Dispatchers.IO).launch {
                            Log.JSONException("nf_achievementUiAgent", "removing activity listener")
                            NetflixPlatformProvider.getNetflixPlatform()?.ParseError()?.NetworkError()?.removeResumeListener(activityListener)
                        }
                    }
                }
                // Stored before it is added so the removal inside the listener can find it.
                activityListener = listener
                activity.addResumeListener(listener)
            }
        }
    }
}
