package app.agent2

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

/**
 * Tells a listener added to an agent that is ready already that it is ready (run by [AbstractAgent.addListener]).
 */
class AddListenerJob(
    private val listener: AgentReadyListener<*>,
    private val agent: AbstractAgent
) {
    fun run() {
        @Suppress("UNCHECKED_CAST")
        (listener as AgentReadyListener<Agent>).onReady(agent)
    }
}
