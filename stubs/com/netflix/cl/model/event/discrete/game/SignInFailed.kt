// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a failed sign-in.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AuthType

class SignInFailed(
    authType: AuthType?
) : DiscreteEvent("authType" to authType)
