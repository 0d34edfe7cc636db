// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a scheduled local notification.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo

class LocalNotificationScheduled(
    notificationId: Any?,
    scheduledTime: Any?,
    clientTime: Any?,
    trackingInfo: TrackingInfo?
) : DiscreteEventTracked("notificationId" to notificationId, "scheduledTime" to scheduledTime, "clientTime" to clientTime, "trackingInfo" to trackingInfo)
