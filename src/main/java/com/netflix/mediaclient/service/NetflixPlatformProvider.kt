package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Creates the process's [NetflixPlatform] and hands it, its agents and its game play session id to the SDK
 * (the object was missing from the tree; written from its callers, which read the platform and the session id
 * both as properties and through their getters).
 */
object NetflixPlatformProvider {
    @Volatile
    private var platform: NetflixPlatform? = null

    @get:JvmName("netflixPlatformValue")
    val netflixPlatform: NetflixPlatform?
        get() = platform

    @JvmStatic
    fun getNetflixPlatform(): NetflixPlatform? = platform

    @get:JvmName("gamePlaySessionIdValue")
    val gamePlaySessionId: String?
        get() = platform?.gamePlaySessionId

    @JvmStatic
    fun getGamePlaySessionId(): String? = platform?.gamePlaySessionId

    /** Creates the platform for this client, makes it the process's platform and starts its agents. */
    @JvmStatic
    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform {
        app.agent2.PlatformContextHolder.setContext(clientContext)
        val created = NetflixPlatformImpl(clientContext, NetflixPlatformImpl.createAgents(clientContext))
        platform = created
        created.start()
        return created
    }

    /** The process's platform, created for this client if there is none yet. */
    @JvmStatic
    @Synchronized
    fun getOrCreateNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform =
        platform ?: createNetflixPlatform(clientContext)

    /** Tells listener once the agent of agentClass is ready, or that it failed or there is no platform. */
    @JvmStatic
    fun <T> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<T>) {
        val current = platform
        if (current == null) {
            listener.onFailed()
            return
        }
        current.ParseError().NetworkError(agentClass, listener)
    }

    /** Waits until the agent of agentClass is ready; null when it failed or there is no platform. */
    @JvmStatic
    suspend fun <T> waitForAgent(agentClass: Class<T>): T? = suspendCancellableCoroutine { continuation ->
        registerAgentReadyListener(agentClass, object : AgentReadyListener<T> {
            override fun onReady(agent: T) {
                if (continuation.isActive) continuation.resume(agent)
            }

            override fun onFailed() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
