package app.graphql

import app.activity.ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import msl.agent.MslAgent

/**
 * Told when the MSL agent is ready (the class was missing from the tree; VolleyRequestAgent registers it at the
 * end of its start): the request agent is ready with it, and dispatches the requests that waited for MSL; when
 * the MSL agent failed, the request agent fails with it.
 */
class MslAgentListener(private val requestAgent: VolleyRequestAgent) : AgentReadyListener<MslAgent> {
    override fun onReady(agent: MslAgent) {
        requestAgent.notify(JSONException.AuthFailureError)
        val waiting = synchronized(requestAgent.pendingRequests) {
            requestAgent.pendingRequests.toList().also { requestAgent.pendingRequests.clear() }
        }
        for (request in waiting) {
            requestAgent.dispatchRequest(request as NetflixDataRequest)
        }
    }

    override fun onFailed() {
        requestAgent.notify(ErrorCodes.AGENT_INIT_FAILURE)
        Log.error(TAG, "MSL agent failed; ${requestAgent.pendingRequests.size} requests stay undispatched")
    }

    companion object {
        private const val TAG = "nf_volley_agent"
    }
}
