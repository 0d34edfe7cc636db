package com.netflix.mediaclient.service

import android.os.Handler
import android.os.Looper
import app.activity.ErrorCodes
import app.agent2.AbstractAgent
import app.agent2.AgentRegistry
import app.agent2.AgentStatusHandler
import app.device.DeviceAuthAgentImpl
import app.graphql.VolleyRequestAgent
import logging.LogFlusherImpl
import app.service.ServiceProviderImpl
import com.netflix.mediaclient.service.d.SdkConfigAgent
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgentImpl
import drm.StatusReporter
import msl.agent.MslAgent
import tracking.TrackingAgentImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.f.GameSessionAgent
import java.util.UUID

/**
 * The platform (the class was missing from the tree; written from its callers AgentStatusHandler,
 * DelayedRefreshReceiver and NetflixPlatformProvider). It puts its agents in an [AgentRegistry], checks their
 * dependencies for cycles, starts the agents that depend on nothing and lets [AgentStatusHandler] start each
 * other agent once its dependencies are ready; [completeInit] records how the start ended.
 */
class NetflixPlatformImpl(
    val clientContext: PlatformClientContext,
    agents: List<Agent>
) : NetflixPlatform {

    override val agentRegistry: AgentRegistry = AgentRegistry(clientContext, agents)

    override val gamePlaySessionId: String = UUID.randomUUID().toString()

    /** When [start] was called. */
    var startTime: Long = 0

    val handler: Handler = Handler(Looper.getMainLooper())

    /** How the start of the agents ended; null while it runs. */
    @Volatile
    var status: Status? = null
        private set

    init {
        for (agent in agents) {
            if (agent is AbstractAgent) {
                agent.agentProvider = agentRegistry
            }
            agentRegistry.dependencyGraph.pathToCurrent.clear()
            agentRegistry.dependencyGraph.visit(agent.agentName, agent)
        }
        agentRegistry.dependencyGraph.pathToCurrent.clear()
    }

    /** Starts every agent that depends on no other; the rest start as their dependencies become ready. */
    fun start() {
        startTime = System.currentTimeMillis()
        val agents = agentRegistry.agentsByName.values.toList()
        if (agents.isEmpty()) {
            completeInit(ErrorCodes.OK, null)
            return
        }
        val statusHandler = AgentStatusHandler(this)
        for (agent in agents) {
            if (agent.dependencies.isEmpty() && !agent.isInitCalled) {
                (agent as AbstractAgent).start(statusHandler)
            }
        }
    }

    /** Records how the start ended: OK once every agent is ready, or the status of the agent that failed. */
    fun completeInit(status: Status, agent: Agent?) {
        this.status = status
        if (agent == null) {
            Log.info(TAG, "platform ready in " + (System.currentTimeMillis() - startTime) + " ms")
        } else {
            Log.error(TAG, "platform start failed: agent " + agent.agentName + " " + status.statusCode)
        }
    }

    override fun ParseError(): NetworkError = agentRegistry

    override fun networkError(): AgentRegistry = agentRegistry

    companion object {
        private const val TAG = "nf_platform"

        /**
         * The agents the platform runs: tracking, device authentication, client logging, the request agent (GraphQL over the request queue), the MSL
         * agent whose context the requests are sent with, the user agent (after the MSL, device-authentication and request agents, so that its requests find the queue), the
         * game user manager over it, the SDK configuration agent and the game session agent. Each other agent joins this list as
         * its class comes into the build.
         */
        @JvmStatic
        fun createAgents(clientContext: PlatformClientContext): List<Agent> = listOf(
            TrackingAgentImpl(clientContext),
            DeviceAuthAgentImpl(clientContext),
            LogFlusherImpl(clientContext),
            VolleyRequestAgent(clientContext, emptyList(), ServiceProviderImpl(clientContext.getContext())),
            MslAgent(clientContext, StatusReporter(), emptyList()),
            UserAgentImpl(clientContext, listOf(MslAgent::class.java.name, DEVICE_AUTH_AGENT, VolleyRequestAgent::class.java.name)),
            GameUserManagerImpl(clientContext),
            SdkConfigAgent(clientContext),
            GameSessionAgent(clientContext),
            valueOf(clientContext),
            com.netflix.games.achievements.AchievementUiAgentHost(clientContext),
        )

        /** The device-authentication agent's name (DeviceAuthAgentImpl); the MSL agent's is hidden: it goes by its class name. */
        private const val DEVICE_AUTH_AGENT = "deviceauth"
    }
}
