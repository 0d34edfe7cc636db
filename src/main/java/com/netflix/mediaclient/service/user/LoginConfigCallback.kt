/*
 * Handles the result of a login-configuration fetch for a LoginConfigFetcher. A success is kept on
 * the fetcher, saved as JSON in preferences and passed on. A failure is passed on as a success
 * using the fetcher's cached configuration when it has one, and is reported only when none exists.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonMarshaller
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import session.LoginConfigListener

class LoginConfigCallback(private val loginFlow: LoginConfigFetcher) : LoginConfigListener {
    companion object {
        private lateinit var cachedConfigMsg: String
        private lateinit var loginConfigKey: String
        private lateinit var logTag: String

        init {
            logTag = SsoStoreManager.decrypt("")
            cachedConfigMsg = SsoStoreManager.decrypt("")
            loginConfigKey = SsoStoreManager.decrypt("")
        }
    }

    override fun onFailure(status: Status) {
        // Drops the fetcher's loader reference before either outcome is passed on.
        loginFlow.loader = null
        // Fall back to the cached configuration when there is one
        val cachedConfig = loginFlow.getCachedLoginConfig()
        if (cachedConfig == null) {
            loginFlow.notifyLoginConfigFail(status)
        } else {
            Log.info(logTag, cachedConfigMsg)
            loginFlow.notifyLoginConfigSuccess(cachedConfig)
        }
    }

    override fun onSuccess(response: NgpLoginConfigurationQuery.Data) {
        loginFlow.loader = null
        loginFlow.cachedLoginConfig = response
        // The response is serialized with JsonMarshaller's serializer and saved under
        // loginConfigKey before listeners hear of it.
        PreferenceUtils.putString(loginFlow.context, loginConfigKey, JsonMarshaller.serializer.toJson(response))
        loginFlow.notifyLoginConfigSuccess(response)
    }
}
