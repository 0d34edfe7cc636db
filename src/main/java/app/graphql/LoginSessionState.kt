package app.graphql

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * Holder of VolleyRequestAgent's hidden strings and of how it describes the requests it dispatches (the class was
 * missing from the tree; written from VolleyRequestAgent). [decode] decodes nothing: every call in the tree passes
 * an empty literal, and the argument is handed back as it is.
 */
class LoginSessionState(val state: Any?) {
    companion object {
        @JvmStatic
        fun decode(hidden: String): String = hidden

        /** A request as the agent logs it: its class and its URL. */
        @JvmStatic
        fun describe(sessionState: LoginSessionState, request: NetflixDataRequest): String {
            val url = (request as? com.netflix.android.volley.Request<*>)?.p()
            return request.javaClass.simpleName + (if (url != null) " $url" else "")
        }
    }
}
