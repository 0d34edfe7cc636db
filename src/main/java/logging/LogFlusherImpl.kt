package logging

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID

/**
 * The client-logging agent (the class was missing from the tree; written from its callers: the requests and the
 * MSL agent hold it, the user agent re-initialises it as service.logging.NetworkError after a sign-out or a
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
    }

    override fun ServerError() {
        sessionId = UUID.randomUUID().toString()
        Log.debug(TAG, "logging session $sessionId")
    }

    companion object {
        private const val TAG = "nf_logging"
    }
}
