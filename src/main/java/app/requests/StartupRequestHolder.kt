package app.requests

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * A request to send as soon as the request agent has started (the holder was missing from the tree;
 * VolleyRequestAgent dispatches it at the end of its start). None by default.
 */
object StartupRequestHolder {
    @JvmStatic
    var request: NetflixDataRequest? = null
}
