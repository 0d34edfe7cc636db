package app.agent2

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

/**
 * Told the final status of an agent started with [AbstractAgent.start] (the interface was missing from the
 * tree). Its implementor AgentStatusHandler names the call onAgentStatus, StatusNotifier onStatusChanged.
 */
interface AgentStartListener {
    fun onAgentStatus(agent: Agent, status: Status)

    fun onStatusChanged(agent: Agent, status: Status) = onAgentStatus(agent, status)
}
