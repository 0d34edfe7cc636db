package com.netflix.mediaclient.service.webclient.volley

import app.config.ConfigurationAgent
import app.config.EndpointUrls
import com.netflix.android.volley.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import logging.LogFlusherImpl

/**
 * A request sent over plain HTTPS (the class was missing from the tree; written from
 * VolleyRequestAgent.dispatchRequest, which hands it the agents and the endpoints before it queues it).
 */
abstract class HttpsVolleyRequest(method: Int) : Request<Any>(method), NetflixDataRequest {
    var configurationAgent: ConfigurationAgent? = null
    var logFlusher: LogFlusherImpl? = null
    var userAgent: UserAgent? = null
    var endpointUrls: EndpointUrls? = null
        private set

    fun setEndpointUrls(endpointUrls: EndpointUrls) {
        this.endpointUrls = endpointUrls
    }
}
