// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a received push notification.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo

class PushNotificationReceived(
    serverTime: Long?,
    clientTime: Any?,
    trackingInfo: TrackingInfo?
) : DiscreteEventTracked("serverTime" to serverTime, "clientTime" to clientTime, "trackingInfo" to trackingInfo)
