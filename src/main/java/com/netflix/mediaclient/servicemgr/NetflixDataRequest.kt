package com.netflix.mediaclient.servicemgr

/**
 * A request the request agent dispatches (the interface was missing from the tree; written from
 * VolleyRequestAgent.dispatchRequest, which takes MSL requests and HTTPS requests under this type).
 */
interface NetflixDataRequest
