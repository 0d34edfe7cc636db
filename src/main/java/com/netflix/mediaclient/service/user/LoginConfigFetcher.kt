package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.LazyInitLoading
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.ArrayList
import app.auth.session.LoginConfigLoader
import msl.agent.ServiceManagerHolder
import app.agent2.AbstractAgent
import repository.GraphQLRepositoryImpl

/**
 * Fetches the NGP login configuration, caches it and hands the result to the callbacks
 * that are waiting for it.
 */
class LoginConfigFetcher(
    val context: Context,
    val serviceManagerHolder: ServiceManagerHolder,
) {
    val lock = Any()

    /** Non-null once a fetch has been kicked off. */
    var loader: LoginConfigLoader? = null

    var fetchStarted = false

    /** In-memory copy of the login configuration. */
    var cachedLoginConfig: NgpLoginConfigurationQuery.Data? = null

    var fetchEnabled = true

    /** Pending callbacks registered before the fetch completes. */
    val callbacks = ArrayList<UserAgent.NgpLoginConfigCallback>()

    /**
     * Starts the NGP login-config fetch if one has not already been issued.
     */
    fun startFetch() {
        synchronized(lock) {
            if (loader != null) {
                Log.d(TAG, loaderExistsLog)
                return
            }
            val graphQLRepository: GraphQLRepository =
                (serviceManagerHolder as AbstractAgent).graphQLRepository
            loader = LoginConfigLoader(
                context,
                graphQLRepository as GraphQLRepositoryImpl,
                LoginConfigCallback(this)
            )
            loader?.fetchLoginConfig()
        }
    }

    /**
     * Returns the cached [NgpLoginConfigurationQuery.Data], preferring the in-memory copy over the
     * JSON stored in the preferences. Returns null if neither is available.
     *
     * A parsed stored copy is kept in memory.
     */
    fun getCachedLoginConfig(): NgpLoginConfigurationQuery.Data? {
        cachedLoginConfig?.let {
            Log.d(TAG, cacheHitLog)
            return it
        }
        val json = PreferenceUtils.getString(context, prefKey, null)
        if (json != null) {
            cachedLoginConfig = runCatching {
                JsonUtils.gson.fromJson(
                    json,
                    NgpLoginConfigurationQuery.Data::class.java
                )
            }.onFailure {
                Log.warn(TAG, parseFailedLog)
            }.getOrNull()
        }
        return cachedLoginConfig
    }

    // region Callback dispatch

    /**
     * Hands a fetch failure to all pending callbacks on the UI handler and clears them.
     */
    fun notifyLoginConfigFail(status: Status) {
        Log.d(TAG, StringBuilder(failLogPrefix).append(status).toString())
        val pendingCallbacks = drainCallbacks()
        LazyInitLoading.uiHandler.post { notifyCallbacksFail(pendingCallbacks, status) }
    }

    /**
     * Hands a fetched configuration to all pending callbacks on the UI handler and clears them.
     */
    fun notifyLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
        val configuration = response.configuration
        val size = response.entries?.size
        Log.d(
            TAG,
            StringBuilder(successLogPrefix).append(configuration).append(entryCountLabel).append(size).toString()
        )
        val pendingCallbacks = drainCallbacks()
        LazyInitLoading.uiHandler.post {
            notifyCallbacksSuccess(pendingCallbacks, response)
        }
    }

    /** Atomically drains and returns the pending-callback list. */
    fun drainCallbacks(): ArrayList<UserAgent.NgpLoginConfigCallback> {
        val pending = ArrayList<UserAgent.NgpLoginConfigCallback>()
        synchronized(lock) {
            pending.addAll(callbacks)
            callbacks.clear()
        }
        return pending
    }

    // endregion

    companion object {
        private var entryCountLabel: String? = null
        private var TAG: String? = null
        private var loaderExistsLog: String? = null
        private var prefKey: String? = null
        private var successLogPrefix: String? = null
        private var failLogPrefix: String? = null
        private var cacheHitLog: String? = null
        private var parseFailedLog: String? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun notifyCallbacksFail(callbacks: List<UserAgent.NgpLoginConfigCallback>, status: Status) {
            for (callback in callbacks) {
                callback.onLoginConfigFail(status)
            }
        }

        @JvmStatic
        fun notifyCallbacksSuccess(
            callbacks: List<UserAgent.NgpLoginConfigCallback>,
            response: NgpLoginConfigurationQuery.Data
        ) {
            for (callback in callbacks) {
                callback.onLoginConfigSuccess(response)
            }
        }

        @JvmStatic
        fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            entryCountLabel = ShortInitLoading.decode("")
            TAG = ShortInitLoading.decode("")
            loaderExistsLog = ShortInitLoading.decode("")
            prefKey = ShortInitLoading.decode("")
            successLogPrefix = ShortInitLoading.decode("")
            failLogPrefix = ShortInitLoading.decode("")
            cacheHitLog = ShortInitLoading.decode("")
            parseFailedLog = ShortInitLoading.decode("")
        }
    }
}
