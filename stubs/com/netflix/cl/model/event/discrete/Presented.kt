// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an element presented to the user.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.AppView

class Presented(
    view: AppView?,
    isModal: Boolean?,
    trackingInfo: Any?
) : DiscreteEvent("view" to view, "isModal" to isModal, "trackingInfo" to trackingInfo)
