package com.netflix.mediaclient.service.d

import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.b.ExclusiveSessionFetcher
import com.netflix.nfgsdk.internal.graphql.data.d.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The configuration agent (no implementation was in the tree; the user agent reads it as [ParseError], the MSL
 * agent and the request agent look it up as config.ConfigAgent and app.config.ConfigurationAgent): once started it
 * asks the server for the SDK configuration (NgpSdkConfig, through ExclusiveSessionFetcher and the MSL agent's
 * repository, so it starts once the MSL agent is ready) and answers the user agent's switches from it; until the
 * answer is there, nothing is switched off.
 */
class SdkConfigAgent(
    clientContext: PlatformClientContext,
) : com.netflix.mediaclient.service.JSONException(clientContext, listOf(msl.agent.MslAgent::class.java.name)),
    ParseError, config.ConfigAgent, app.config.ConfigurationAgent {
    @Volatile
    private var config: handleExclusiveSession.AndroidSdkConfig? = null

    override fun NetworkError(): String = NAME

    override fun VolleyError() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val params = isDisabled(
                    manufacturer = Optional.presentIfNotNull(Build.MANUFACTURER),
                    modelName = Optional.presentIfNotNull(Build.MODEL),
                    osApi = Optional.presentIfNotNull(Build.VERSION.SDK_INT),
                )
                config = ExclusiveSessionFetcher(params, ParseError()).fetchSession().androidSdkConfig
                Log.debug(TAG, "sdk config: $config")
            } catch (e: Exception) {
                Log.error(TAG, "sdk config not fetched: $e")
            }
        }
    }

    /** Whether SSO sign-in is switched off. */
    override fun Request(): Boolean = config?.isSsoDisabled == true

    /** Whether the shared sign-out is switched off. */
    override fun ServerError(): Boolean = config?.isSharedLogoutDisabled == true

    companion object {
        private const val TAG = "nf_configAgent"

        /** The agent's name. */
        const val NAME = "config"
    }
}
