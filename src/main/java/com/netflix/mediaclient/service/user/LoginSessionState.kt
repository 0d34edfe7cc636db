/*
 * Holds the shared dependencies for a login session state: a user data holder, an MSL manager and
 * a context taken from SessionDependencies, plus the given service hub.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import msl.agent.ServiceManagerHolder

abstract class LoginSessionState(
    handler: Handler,
    val sessionDependencies: SessionDependencies,
    serviceHub: ServiceManagerHolder
) {

     val userManager = sessionDependencies.getUserDataHolder()
     val userStore = sessionDependencies.getMslManager()
     val serviceHub = serviceHub
     val context = sessionDependencies.getContext()

     /**
      * Read once at construction, so userManager must be assigned above this line.
      */
     val userKey = userManager.getPackageName()

    companion object {
        private val serviceHubParamName = SsoStoreManager.decrypt("")
        private val handlerParamName = SsoStoreManager.decrypt("")
        private val userAgentParamName = SsoStoreManager.decrypt("")
        private val packageNameExpressionName = SsoStoreManager.decrypt("")
    }
}
