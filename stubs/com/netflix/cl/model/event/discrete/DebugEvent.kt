// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a debug event.
package com.netflix.cl.model.event.discrete

import org.json.JSONObject

class DebugEvent(
    debug: JSONObject?
) : DiscreteEvent("debug" to debug)
