/*
 * Implements the achievements service. It waits for the platform to finish initializing, then
 * takes a database and a network object from the game-features agent and stores them, with the
 * user agent, in nullable fields. Unlock and list calls read those fields once. They fail with
 * ERROR_PLATFORM_NOT_INITIALIZED while any field is null; otherwise they hand the work to a new
 * helper object for each call and record the outcome through achievementCl. After initialization,
 * a receiver is registered so that broadcasts can start an unlock or open the panel on a
 * background coroutine.
 */
package com.netflix.games.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.netflix.cl.model.game.NotificationSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.valueOf

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor takes the coroutine context, tag and achievementCl as parameters; the
 * public constructor fills them with Dispatchers.IO, the TAG text and a default instance.
 */
class ParseError private constructor(
    private val context: Context,
    private val netflixPlatform: NetflixPlatform,
    private val logger: com.netflix.games.c.NoConnectionError,
    override val coroutineContext: CoroutineContext,
    private val tag: String,
    private val achievementCl: com.netflix.games.achievements.a.NoConnectionError,
) : com.netflix.games.c.ParseError, AuthFailureError, CoroutineScope {
    /**
     * These three fields stay null until the listener's AuthFailureError callback assigns them
     * together; no shown code resets them.
     */
    private var userAgent: UserAgent? = null
    private var achievementNetwork: com.netflix.games.achievements.b.NetworkError? = null
    private var database: com.netflix.games.achievements.db.AchievementDbManager? = null

    init {
        Log.JSONException(TAG, "init ")
        // The callback sets the fields before registerHeadlessReceivers runs, so an unlock started
        // by a broadcast finds them already filled.
        netflixPlatform.JSONException(
            object : com.netflix.mediaclient.service.Request {
                override fun AuthFailureError(agent: UserAgent) {
                    Log.JSONException(TAG, "NetflixPlatformListener onInitialized")
                    userAgent = agent
                    // The cast throws ClassCastException inside the callback if the agent found
                    // under GAME_FEATURES_AGENT is not a valueOf.
                    val features = (netflixPlatform.ParseError().NetworkError(GAME_FEATURES_AGENT) as valueOf).sendPriority()
                    database = features.ParseError()
                    achievementNetwork = features.NetworkError()
                    registerHeadlessReceivers()

                    Log.JSONException(TAG, "ready for game")
                }

                override fun ParseError(status: Status) {
                    // Only a log entry is written here, so the fields stay null and every later
                    // unlock or list call returns the not-initialized failure.
                    Log.ParseError(TAG, "NetflixPlatformListener onInitializationFailed $status")
                }
            },
        )
    }

    constructor(context: Context, netflixPlatform: NetflixPlatform, logger: com.netflix.games.c.NoConnectionError) :
        this(
            context,
            netflixPlatform,
            logger,
            Dispatchers.IO,
            "nf_achievementServiceImpl",
            com.netflix.games.achievements.a.JSONException(),
        )

    override fun <A : Any, X : Any> ParseError(
        e: com.netflix.games.JSONException<out A, out X>,
        function: (X) -> String,
    ): com.netflix.games.JSONException<A, X> {
        // super<...> names com.netflix.games.c.ParseError as the supertype whose implementation
        // runs.
        return super<com.netflix.games.c.ParseError>.ParseError(e, function)
    }

    override fun NoConnectionError(): com.netflix.games.c.NoConnectionError {
        return logger
    }

    override fun JSONException(): String {
        return tag
    }

    override suspend fun NoConnectionError(s: String): UnlockAchievementResult {
        achievementCl.JSONException(s)
        // The fields are copied into locals so one consistent set is null-checked and smart-cast,
        // even if the callback assigns them during the call.
        val agent = userAgent
        val db = database
        val network = achievementNetwork
        // Offline state is read once, and the same value goes to unlock and to the report.
        val isOffline = AchievementUtil.isOffline(context)

        if (agent == null || db == null || network == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            // On this path progress is reported as 0 because no database is available to read
            // tries from.
            achievementCl.NetworkError(status, s, 0, isOffline)
            return UnlockAchievementResult.Failure(
                status,
                com.netflix.games.achievements.d.AuthFailureError.achievement(s),
            )
        }
        // Reporting runs in also, after unlock returns, and does not change the returned result.
        return com.netflix.games.achievements.d.AuthFailureError(
            context,
            agent,
            db,
            network,
        ).unlock(s, isOffline).also { result ->
            reportAchievement(s, agent.getCurrentProfileGuid(), db, result.getStatus(), isOffline)
        }
    }

    override suspend fun NetworkError(): AchievementsResult {
        achievementCl.JSONException()
        val agent = userAgent
        val db = database
        val network = achievementNetwork
        val isOffline = AchievementUtil.isOffline(context)

        if (agent == null || db == null || network == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            achievementCl.NetworkError(status, emptyList(), isOffline)
            return AchievementsResult.Failure(status)
        }

        val achievementsResult =
            com.netflix.games.achievements.d.ParseError(
                context,
                agent,
                db,
                network,
            ).getAchievements(isOffline)

        // names is null when the result has no achievement list, and it is passed on to the
        // metadata lookup as it is.
        val names = achievementsResult.getAchievements()?.map { it.getName() }
        achievementCl.NetworkError(
            achievementsResult.getStatus(),
            achievementsResult.getAchievements(),
            isOffline,
            db.getAchievementMetadata(agent.getCurrentProfileGuid(), names),
        )

        return achievementsResult
    }

    override suspend fun AuthFailureError() {
        achievementCl.NoConnectionError()
        // Each safe call means nothing happens, without an error, when the user agent or any step
        // of the chain is null.
        userAgent?.NoConnectionError()?.valueOf()?.showAchievementsPanel()
    }

    private suspend fun reportAchievement(
        achievementName: String,
        profileGuid: String?,
        database: com.netflix.games.achievements.db.AchievementDbManager,
        status: AchievementStatus,
        isOffline: Boolean,
    ) {
        // The tries are read after the unlock attempt, so they show what the database holds after
        // it.
        val progress = loadUnlockTries(achievementName, profileGuid, database)
        val metadata = database.getAchievementMetadata(profileGuid, listOf(achievementName))
        achievementCl.NetworkError(
            status,
            achievementName,
            progress,
            isOffline,
            metadata,
        )
        // Only an OK result while online also records a notification with source sdk. For example,
        // an OK unlock while offline is logged with its progress but gets no notification.
        if (status == AchievementStatus.OK && !isOffline) {
            achievementCl.JSONException(
                NotificationSource.sdk,
                listOf(achievementName),
                metadata,
            )
        }
    }

    private suspend fun loadUnlockTries(achievementName: String, profileGuid: String?, database: com.netflix.games.achievements.db.AchievementDbManager): Int {
        // The result is 0 in two cases: there is no profile, or the database has no record for the
        // name.
        return if (profileGuid == null) {
            0
        } else {
            database.getAchievementsByNames(profileGuid, listOf(achievementName)).firstOrNull()?.unlockTries() ?: 0
        }
    }

    // Listens for broadcasts that unlock an achievement or show the panel without game UI.
    private fun registerHeadlessReceivers() {
        // Receivers are registered only when this flag is set, so without it no broadcast can
        // trigger unlocks or the panel.
        if (com.netflix.mediaclient.util.AuthFailureError.NoConnectionError) {
            Log.AuthFailureError(TAG, "Registering headless achievement receiver")
            val intentFilter = IntentFilter(UNLOCK_INTENT)
            val showPanelIntentFilter = IntentFilter(SHOW_PANEL_INTENT)
            // One receiver instance is used for both filters and chooses what to do from the
            // intent action.
            val broadcastReceiver = HeadlessReceiver(this)
            // From API 33, registerReceiver needs an export flag; older versions use the overload
            // with a null permission and a null handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
                context.registerReceiver(broadcastReceiver, showPanelIntentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter, null, null)
                context.registerReceiver(broadcastReceiver, showPanelIntentFilter, null, null)
            }
        }
    }

    class HeadlessReceiver internal constructor(private val service: ParseError) : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            when (intent.action) {
                UNLOCK_INTENT -> {
                    // A broadcast without a name extra is dropped before any coroutine starts.
                    val name = intent.getStringExtra("name") ?: return
                    // Each broadcast gets its own IO scope, separate from the service's
                    // coroutineContext, so onReceive returns at once while the unlock runs in the
                    // background.
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.JSONException(TAG, "debug: trying to unlock $name")
                        val res = service.NoConnectionError(name)
                        Log.JSONException(TAG, "debug: unlock result ${res.getStatus()}, ${res.getAchievement()}")
                    }
                }

                SHOW_PANEL_INTENT -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.JSONException(TAG, "debug: tying to show Achievement Panel")
                        service.AuthFailureError()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "nf_achievementServiceImpl"
        private const val UNLOCK_INTENT = "com.netflixgames.HEADLESS_UNLOCK"
        private const val SHOW_PANEL_INTENT = "com.netflixgames.HEADLESS_SHOW_PANEL"
        private const val GAME_FEATURES_AGENT = "Game Features Agent"
    }
}

/**
 * Builds the achievements component: the achievements service of [ParseError].
 */
class NetworkError private constructor() {
    companion object ParseError {
        /**
         * Callers write NetworkError.ParseError(...). The fully qualified name picks the service
         * class and not this function.
         */
        fun ParseError(
            context: Context,
            platform: NetflixPlatform,
            logger: com.netflix.games.c.NoConnectionError,
        ): Achievements = com.netflix.games.achievements.ParseError(context, platform, logger)
    }
}
