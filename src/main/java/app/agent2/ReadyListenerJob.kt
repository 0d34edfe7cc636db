package app.agent2

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

/**
 * Tells a listener that waited for [agent] that it is ready (run by [AbstractAgent.notify]).
 */
class ReadyListenerJob(
    private val listener: AgentReadyListener<*>,
    private val agent: AbstractAgent
) {
    fun run() {
        @Suppress("UNCHECKED_CAST")
        (listener as AgentReadyListener<Agent>).onReady(agent)
    }
}
