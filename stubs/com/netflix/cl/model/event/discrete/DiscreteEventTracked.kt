// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a discrete event that carries tracking info.
package com.netflix.cl.model.event.discrete

abstract class DiscreteEventTracked(vararg fields: Pair<String, Any?>) : DiscreteEvent(*fields)
