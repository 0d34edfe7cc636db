// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a sign-out.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent

class SignedOut() : DiscreteEvent()
