package app.agent2

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

/**
 * Puts a listener on the list of an agent that has no final status yet, for [AbstractAgent.notify] to tell.
 * If the status came in meanwhile, the listener is told at once.
 */
class RegisterListenerJob(
    private val agent: AbstractAgent,
    private val listener: AgentReadyListener<*>
) {
    fun run() {
        synchronized(agent.pendingListeners) {
            if (agent.status == null) {
                agent.pendingListeners.add(listener)
                return
            }
        }
        if (agent.isReady()) {
            @Suppress("UNCHECKED_CAST")
            (listener as AgentReadyListener<Agent>).onReady(agent)
        } else {
            listener.onFailed()
        }
    }
}
