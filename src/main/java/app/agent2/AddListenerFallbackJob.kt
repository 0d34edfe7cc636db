package app.agent2

import com.netflix.mediaclient.service.AgentReadyListener

/**
 * Tells a listener added to an agent that has failed already that it failed (run by [AbstractAgent.addListener]).
 */
class AddListenerFallbackJob(
    private val listener: AgentReadyListener<*>
) {
    fun run() {
        listener.onFailed()
    }
}
