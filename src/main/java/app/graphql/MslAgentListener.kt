package app.graphql

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import msl.agent.MslAgent

/**
 * Told when the MSL agent is ready (the class was missing from the tree; VolleyRequestAgent registers it): it
 * dispatches the requests that waited for MSL.
 */
class MslAgentListener(private val requestAgent: VolleyRequestAgent) : AgentReadyListener<MslAgent> {
    override fun onReady(agent: MslAgent) {
        val waiting = synchronized(requestAgent.pendingRequests) {
            requestAgent.pendingRequests.toList().also { requestAgent.pendingRequests.clear() }
        }
        for (request in waiting) {
            requestAgent.dispatchRequest(request as NetflixDataRequest)
        }
    }

    override fun onFailed() {
        Log.error(TAG, "MSL agent failed; ${requestAgent.pendingRequests.size} requests stay undispatched")
    }

    companion object {
        private const val TAG = "nf_volley_agent"
    }
}
