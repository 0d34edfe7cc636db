package logging

import app.agent2.AgentRegistry
import app.graphql.VolleyRequestAgent
import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.client.volley.SendEventsRequest
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID

/**
 * The client-logging agent (the class was missing from the tree; written from its callers: the requests and the
 * MSL agent hold it, it hands the client-logging library's events to the logging endpoint, the user agent re-initialises it as service.logging.NetworkError after a sign-out or a
 * profile change). Each (re)initialisation starts a new logging session.
 */
open class LogFlusherImpl(clientContext: PlatformClientContext) :
    com.netflix.mediaclient.service.JSONException(clientContext, emptyList()),
    com.netflix.mediaclient.service.logging.NetworkError {
    /** The id of the current logging session. */
    @Volatile
    var sessionId: String = UUID.randomUUID().toString()
        private set

    override fun NetworkError(): String = "logging"

    override fun VolleyError() {
        Log.debug(TAG, "logging session $sessionId")
        // The events the client-logging library queues go to the logging endpoint through the request agent.
        Logger.setEventSender { events ->
            val requests = (getAgentProvider() as AgentRegistry).getAgent(VolleyRequestAgent::class.java) as VolleyRequestAgent
            requests.dispatchRequest(SendEventsRequest(events, NetflixPlatformProvider.gamePlaySessionId))
        }
    }

    override fun ServerError() {
        sessionId = UUID.randomUUID().toString()
        Log.debug(TAG, "logging session $sessionId")
    }

    companion object {
        private const val TAG = "nf_logging"
    }
}
