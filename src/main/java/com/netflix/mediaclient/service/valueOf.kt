package com.netflix.mediaclient.service

import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.launch
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The Game Features Agent (the class was missing from the tree; written from its callers, the achievements service
 * and its util, which find it by the name "Game Features Agent"): once the user agent is up it opens the
 * achievements database and sets up the achievements network service on the GraphQL repository, and hands both out
 * ([sendPriority]), and starts the achievements UI agent ([uiAgent]) for the user agent. The features count as enabled
 * once the agent has started.
 */
class valueOf(clientContext: PlatformClientContext) : JSONException(clientContext, listOf(UserAgent.NAME)) {
    @Volatile
    private var features: Features? = null

    override fun NetworkError(): String = NAME

    /**
     * The achievements database and network service, set up when the agent starts, or on the first call if that
     * comes first: the achievements service asks as soon as the user agent is ready, which is when this agent's
     * start begins.
     */
    fun sendPriority(): Features = features ?: synchronized(this) {
        // The UI agent's own database and network service, so that what the service stores reaches the UI agent's
        // observers (one Room instance); set up here on the first call, the UI agent's start sets them up again.
        features ?: run {
            val database = uiAgent.achievementDb
            database.initDatabase()
            val network = uiAgent.syncer
            network.NoConnectionError(ParseError())
            Features(database, network).also { features = it }
        }
    }

    /** The achievements UI agent (unlock notifications, the panel's lists), started with this agent. */
    val uiAgent: com.netflix.games.achievements.AchievementUiAgent by lazy {
        com.netflix.games.achievements.AchievementUiAgent(c_())
    }

    override fun VolleyError() {
        sendPriority()
        val userAgent = a_().NoConnectionError(UserAgent::class.java) ?: return
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { uiAgent.doInit(userAgent) }
    }

    inner class Features internal constructor(
        private val database: com.netflix.games.achievements.db.AchievementDbManager,
        private val network: com.netflix.games.achievements.b.NetworkError,
    ) {
        /** The achievements database. */
        fun ParseError(): com.netflix.games.achievements.db.AchievementDbManager = database

        /** The achievements network service. */
        fun NetworkError(): com.netflix.games.achievements.b.NetworkError = network

        /** Whether the game features are on: the agent has started. */
        fun NoConnectionError(): Boolean = `Request$ResourceLocationType`()
    }

    companion object {
        const val NAME = "Game Features Agent"
    }
}
