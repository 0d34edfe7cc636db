package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/** A request sent over MSL (the interface was missing from the tree; MSLVolleyRequest implements it). */
interface MSLRequest : NetflixDataRequest
