// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a sign-in (mobile).
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.AuthType

class SignInSucceeded(
    authType: AuthType?
) : DiscreteEvent("authType" to authType)
