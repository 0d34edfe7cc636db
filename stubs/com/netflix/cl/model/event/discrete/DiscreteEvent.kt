// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): an event that happens once and is logged as it is.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.Data

abstract class DiscreteEvent(vararg fields: Pair<String, Any?>) : Data(*fields)
