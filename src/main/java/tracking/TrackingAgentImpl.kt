package tracking

import app.agent2.AbstractAgent
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID

/**
 * The tracking agent (the class was missing from the tree; written from MslAgent, which reports its errors with
 * [getTrackingId]): it makes the id of this install's tracking on start.
 */
class TrackingAgentImpl(context: PlatformClientContext) : AbstractAgent(context, emptyList()), TrackingAgent {
    @Volatile
    private var trackingId: String? = null

    override fun getAgentName(): String = "tracking"

    fun getTrackingId(): String? = trackingId

    override fun execute() {
        trackingId = UUID.randomUUID().toString()
        notify(JSONException.AuthFailureError)
    }
}
