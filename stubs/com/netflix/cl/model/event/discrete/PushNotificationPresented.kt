// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a presented push notification.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo

class PushNotificationPresented(
    clientTime: Any?,
    trackingInfo: TrackingInfo?
) : DiscreteEventTracked("clientTime" to clientTime, "trackingInfo" to trackingInfo)
