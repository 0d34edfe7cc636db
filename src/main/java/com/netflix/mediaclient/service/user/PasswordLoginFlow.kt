/*
 * Starts password logins and owns their shared failure exit. startLogin warns if a profile GUID is
 * already set and moves the user state holder to a new state. It then launches a LoginManager on
 * the user agent's GraphQL repository with a PasswordLoginCallback, which holds the listener, the
 * remember flag and the same params so it can restart the login. reportLoginFailure logs the
 * status, records a SignedInFailedWithErrors event and hands the status to the listener.
 */
package com.netflix.mediaclient.service.user

import msl.agent.ServiceManagerHolder
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import graphql.GraphQLClient
import app.auth.session.LoginManager

class PasswordLoginFlow(handler: Handler, appContext: UserAgentImpl, serviceManager: ServiceManagerHolder) : BaseProfileSelector(
    handler, appContext, serviceManager) {

    companion object {
        @JvmStatic
        fun reportLoginFailure(
            loginFlow: PasswordLoginFlow,
            listener: LoginCompletionListener,
            status: Status
        ) {
            Log.debug(
                SsoStoreManager.decrypt(""),
                loginFlow.userKey + SsoStoreManager.decrypt("") + status
            )
            Logger.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.statusCode!!.name, status.statusCode!!.value.toString(),
                        true, null, null
                    ), AuthType.password
                )
            )
            listener.onPasswordLoginComplete(status)
        }

    }

    fun startLogin(
        params: LoginParams,
        listener: LoginCompletionListener,
        rememberPassword: Boolean
    ) {
        val profileGuid = userAgent.getUserDataHolder().userStateHolder.profileGuid
        if (profileGuid != null) {
            Log.warn(
                SsoStoreManager.decrypt(""),
                SsoStoreManager.decrypt("") + profileGuid
            )
        }
        userAgent.getUserDataHolder().userStateHolder.setState(
            SsoStoreManager.decrypt("")
        )
        val callback = PasswordLoginCallback(this, listener, rememberPassword, params)
        // The repository must be a GraphQLClient for this cast to succeed.
        LoginManager(userAgent.getGraphQLRepository() as GraphQLClient, params, callback).launch()
    }
}
