// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a dismissed push notification.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo

class PushNotificationDismissed(
    clientTime: Any?,
    trackingInfo: TrackingInfo?
) : DiscreteEventTracked("clientTime" to clientTime, "trackingInfo" to trackingInfo)
