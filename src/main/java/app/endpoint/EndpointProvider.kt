package app.endpoint

import java.net.URL

/** Where the requests go (the interface was missing from the tree; EndpointUrls implements it). */
interface EndpointProvider {
    fun getUrl(): URL
}
