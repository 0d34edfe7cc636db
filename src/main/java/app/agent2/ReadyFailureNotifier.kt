/*
 * Wraps one listener so that its onFailed call can be launched as a job.
 */
package app.agent2

import com.netflix.mediaclient.service.AgentReadyListener

class ReadyFailureNotifier(
    private val listener: AgentReadyListener<*>
)
{
    fun run()
    {
        listener.onFailed()
    }
}
