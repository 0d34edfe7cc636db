package com.netflix.mediaclient.service

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The repository of the platform's agents (the class was missing from the tree; written from its callers, under
 * the names they use): finds an agent by type or by name, tells a listener when an agent is ready, and starts the
 * agents, each once every agent it depends on is ready.
 */
class NetworkError {
    private val agents = CopyOnWriteArrayList<JSONException>()

    /** The store the device's Netflix apps share, made for the client of the agents. */
    private val ngpStore: com.netflix.nfgsdk.internal.storage.NgpStoreApi by lazy {
        com.netflix.nfgsdk.internal.storage.NgpStoreApi.createNgpStoreApi(
            agents.first().NoConnectionError(), object : app.agent2.AgentProvider {})
    }

    /** The store the device's Netflix apps share (the sign-out record, the SSO token). */
    fun ParseError(): com.netflix.nfgsdk.internal.storage.NgpStoreApi = ngpStore

    /** Adds an agent; it is started by [start]. */
    fun add(agent: JSONException) {
        agents.add(agent)
    }

    /** The agent of this type, or null. */
    fun <T> NoConnectionError(type: Class<T>): T? =
        agents.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /** The agent of this name, or null. */
    fun NetworkError(name: String): Agent? = agents.firstOrNull { it.NetworkError() == name }

    /** Tells the listener when the agent of this type is ready, or that there is none or it failed. */
    fun <T> NetworkError(type: Class<T>, listener: AgentReadyListener<T>) {
        val agent = NoConnectionError(type) as Agent?
        if (agent == null) {
            listener.onFailed()
            return
        }
        agent.addListener(listener)
    }

    /**
     * Starts every agent whose dependencies are ready, then each that waited on it as it becomes ready; [onDone] is
     * told once every agent has reported, with whether all started.
     */
    fun start(onDone: (Boolean) -> Unit) {
        if (agents.isEmpty()) {
            onDone(true)
            return
        }
        var remaining = agents.size
        var allStarted = true
        val reported = HashSet<JSONException>()
        fun reportedOne(agent: JSONException, started: Boolean) {
            synchronized(reported) {
                if (!reported.add(agent)) return
                allStarted = allStarted && started
                remaining--
                if (remaining == 0) onDone(allStarted)
            }
            if (!started) return
            for (other in agents) {
                if (agent.NetworkError() in other.getDependencies() &&
                    other.addDependencyResolved(agent.NetworkError()) && !other.isInitCalled()
                ) {
                    startOne(other, ::reportedOne)
                }
            }
        }
        for (agent in agents) {
            if (agent.getDependencies().any { name -> NetworkError(name) == null }) {
                // An agent that depends on one the platform does not have cannot start.
                reportedOne(agent, false)
                continue
            }
            val waiting = agent.getDependencies().any { name -> NetworkError(name)?.isReady() != true }
            if (!waiting && !agent.isInitCalled()) {
                startOne(agent, ::reportedOne)
            }
        }
    }

    private fun startOne(agent: JSONException, reported: (JSONException, Boolean) -> Unit) {
        agent.addListener(object : AgentReadyListener<JSONException> {
            override fun onReady(agent: JSONException) = reported(agent, true)

            override fun onFailed() = reported(agent, false)
        })
        agent.start(this)
    }
}
