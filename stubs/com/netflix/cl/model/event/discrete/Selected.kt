// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an element selected by the user.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue

class Selected(
    view: AppView?,
    parentView: AppView?,
    command: CommandValue?,
    trackingInfo: Any?
) : DiscreteEvent("view" to view, "parentView" to parentView, "command" to command, "trackingInfo" to trackingInfo)
