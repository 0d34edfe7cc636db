package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Creates and holds the one platform of the process (the object was missing from the tree; written from its
 * callers, which read the platform and the session id both as properties and through getters).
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

    /** Creates the platform for this client, replacing any earlier one, and starts its agents. */
    @JvmStatic
    @Synchronized
    fun createNetflixPlatform(clientContext: GameAppContext): NetflixPlatform {
        val created = NetflixPlatform(clientContext)
        platform = created
        created.start { }
        return created
    }

    /** The platform, created for this client if there is none yet. */
    @JvmStatic
    @Synchronized
    fun getOrCreateNetflixPlatform(clientContext: GameAppContext): NetflixPlatform =
        platform ?: createNetflixPlatform(clientContext)

    /** Tells the listener when the agent of this type is ready; it fails when there is no platform. */
    @JvmStatic
    fun <T> registerAgentReadyListener(type: Class<T>, listener: AgentReadyListener<T>) {
        val current = platform
        if (current == null) {
            listener.onFailed()
            return
        }
        current.ParseError().NetworkError(type, listener)
    }

    /** Waits until the agent of this type is ready; null when it fails or there is none. */
    @JvmStatic
    suspend fun <T> waitForAgent(type: Class<T>): T? = suspendCancellableCoroutine { continuation ->
        registerAgentReadyListener(type, object : AgentReadyListener<T> {
            override fun onReady(agent: T) {
                if (continuation.isActive) continuation.resume(agent)
            }

            override fun onFailed() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
