package com.netflix.nfgsdk.internal

import app.agent2.PlatformContextHolder
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.games.achievements.Achievements
import com.netflix.games.b.ServiceLocator
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.util.LeaderboardLogger
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveImpl
import com.netflix.nfgsdk.internal.cloudsave.a.DefaultCloudSaveLogger
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardsImpl
import com.netflix.nfgsdk.internal.playeridentity.NetflixPlayerIdentityImpl
import com.netflix.nfgsdk.internal.stats.StatsImpl
import e7.UiVisibilityListener

/**
 * The SDK root that the game holds ([NetflixSdk]): built on the game's app context, it starts the
 * platform (through [ServiceLocator], which also holds achievements), keeps the game's event
 * handler, runs the auth check, and builds each component on request.
 */
class values(val gameAppContext: GameAppContext) : NetflixSdk {

    internal val services = ServiceLocator(gameAppContext.applicationContext)

    @Volatile
    private var eventHandler: NetflixSdkEventHandler? = null

    /**
     * Tells the game's handler the player's access, as the auth check finds it, after the SDK has acted on a denial:
     * over the device limit or an unknown action, the error screen; a sign-out asked for, the sign-out; an update
     * required, the update screen; a profile to choose again, the profile gate.
     */
    private val accessCallback = object : JSONException.AuthFailureError {
        override fun onCheckUserAuth(statusCode: StatusCode, logReason: String) {
            Log.JSONException(TAG, "player access $statusCode ($logReason)")
            val ui = gameAppContext.valueOf()
            val userAgent = NetworkError().ParseError().NoConnectionError(UserAgent::class.java) as UserAgent?
            when (statusCode) {
                StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, StatusCode.NGP_LIMIT_TOKENS_EXCEEDED,
                StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE, StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION ->
                    ui.onGameLimitExceeded(NetflixStatus(statusCode))
                StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED ->
                    userAgent?.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested, null)
                StatusCode.NGP_ACCESS_FORCE_LOGOUT ->
                    userAgent?.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout, null)
                StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> ui.onAppUpdateRequired()
                StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED ->
                    ui.showProfileGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> ui.onNpgCheckAccessUnknownAction(NetflixStatus(statusCode))
                else -> {}
            }
            eventHandler?.onPlayerAccessChanged(PlayerAccessEvent(statusCode, logReason))
        }
    }

    /** After a sign-out the auth check runs again for the game's handler: the player is asked to sign in again. */
    private val userStatusListener = object : com.netflix.mediaclient.service.user.UserStatusListener {
        override fun onLogin() {}

        override fun onLogout(logoutReason: UserAgent.LogoutReason) {
            if (eventHandler != null) NetworkError(accessCallback)
        }

        override fun onProfileChange(success: Boolean) {}
    }

    /** The platform the components run on. */
    fun NetworkError(): NetflixPlatform = services.platform

    fun NoConnectionError(): GameAppContext = gameAppContext

    init {
        // The SDK's screens opening and closing go to the game's handler, whichever is registered then.
        NetworkError().networkError().getLifecycleTracker().addUiListener(object : UiVisibilityListener {
            override fun onNetflixUiShown() {
                eventHandler?.onNetflixUiShown()
            }

            override fun onNetflixUiHidden() {
                eventHandler?.onNetflixUiHidden()
            }
        })
        // The SDK's screens, which the auth check and the platform's agents open through their client contexts.
        SdkUiImpl(gameAppContext, SdkUICLImpl).let { gameAppContext.setUi(it); PlatformContextHolder.getContext()?.setUi(it) }
        // Crash reporting, once the user agent is up: the reporter follows the app's foreground state and the player.
        NetworkError().JSONException(object : com.netflix.mediaclient.service.Request {
            override fun AuthFailureError(userAgent: UserAgent) =
                com.netflix.mediaclient.service.b.CrashReporting.start(gameAppContext.applicationContext, userAgent)

            override fun ParseError(status: Status) {}
        })
        // A profile chosen on the SDK's screens is checked again and the outcome told to the game's handler.
        NetworkError().ParseError().NetworkError(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) = agent.addAuthCallback(object : GameUserManager.DefaultAuthCallback() {
                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                    if (status.isSucceeded()) eventHandler?.let { NetworkError(it) }
                }
            })

            override fun onFailed() {}
        })
        NetworkError().JSONException(object : com.netflix.mediaclient.service.Request {
            override fun AuthFailureError(userAgent: UserAgent) = userAgent.addListener(userStatusListener)

            override fun ParseError(status: Status) {}
        })
    }

    /**
     * The game's handler of the SDK's events, as registered (null included). A handler is told the player's access
     * as the auth check on start finds it.
     */
    fun NetworkError(eventReceiver: NetflixSdkEventHandler?) {
        eventHandler = eventReceiver
        if (eventReceiver == null) return
        NetworkError(accessCallback)
    }

    /** Shows the in-game access button over [activity] once the user agent is ready (the SDK's UI decides if a player is in). */
    override fun showNetflixAccessButton(activity: android.app.Activity, location: Int) {
        NetworkError().JSONException(object : com.netflix.mediaclient.service.Request {
            override fun AuthFailureError(userAgent: UserAgent) {
                gameAppContext.valueOf().createMenuView(userAgent, activity, location)
            }

            override fun ParseError(status: Status) {
                Log.ParseError(TAG, "no access button, platform failed to start: $status")
            }
        })
    }

    override fun hideNetflixAccessButton() {
        gameAppContext.valueOf().hideNetflixMenu()
    }

    /** The handler the platform's events go to. */
    fun eventHandler(): NetflixSdkEventHandler? = eventHandler

    /**
     * Checks the user's auth once the platform is up (online or offline checker, see
     * [com.netflix.nfgsdk.internal.NetworkError]) and reports it to [callback]; a platform that fails
     * to start reports its status.
     */
    fun NetworkError(callback: JSONException.AuthFailureError) {
        NetworkError().JSONException(object : com.netflix.mediaclient.service.Request {
            override fun AuthFailureError(userAgent: UserAgent) {
                val gameSession = NetworkError().ParseError()
                    .NoConnectionError(com.netflix.nfgsdk.internal.f.NoConnectionError::class.java)
                    as com.netflix.nfgsdk.internal.f.NoConnectionError
                com.netflix.nfgsdk.internal.NetworkError.NoConnectionError(
                    gameAppContext.applicationContext,
                    gameAppContext,
                    NetworkError(),
                    userAgent,
                    gameSession
                ).AuthFailureError(callback)
            }

            override fun ParseError(status: Status) {
                Log.ParseError(TAG, "platform failed to start: $status")
                callback.onCheckUserAuth(status.JSONException(), "sdkInitFailed")
            }
        })
    }

    fun JSONException(): NetflixMessaging? = NetflixMessagingImpl(
        com.netflix.games.d.MessagingServiceImpl(
            gameAppContext.applicationContext,
            NetworkError().ParseError(),
            com.netflix.cl.Logger,
            com.netflix.games.AuthFailureError()
        )
    )

    fun AuthFailureError(): CloudSave? {
        val cloudSaveCl = DefaultCloudSaveLogger(null)
        return CloudSaveImpl(
            this,
            com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError(gameAppContext.applicationContext, cloudSaveCl),
            cloudSaveCl
        )
    }

    fun Request(): NetflixPlayerIdentity? = NetflixPlayerIdentityImpl(this)

    fun valueOf(): Stats? = StatsImpl(gameAppContext.applicationContext, this)

    fun ParseError(): Leaderboards? = LeaderboardsImpl(LeaderboardLogger(), this)

    fun ServerError(): Achievements? = services.achievements

    companion object {
        private const val TAG = "nf_NetflixSdk"
    }
}
