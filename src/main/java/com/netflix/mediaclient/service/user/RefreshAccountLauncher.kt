/*
 * Entry point for an account refresh. It reads the package name for logging, builds a
 * GraphQLAccountFetcher over the user agent's GraphQL repository and runs a
 * RefreshAccountCoroutine on Dispatchers.IO. refreshAccount returns at once, and results arrive
 * only through the callback, which may be null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow.RefreshAccountCallback
import graphql.GraphQLClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.session.GraphQLAccountFetcher

class RefreshAccountLauncher(val appContext: UserAgentImpl) {

    fun refreshAccount(callback: RefreshAccountCallback?, notifyOnFailure: Boolean) {
        appContext.context.applicationContext
        val packageName = appContext.getUserDataHolder().context.packageName
        Log.debug(SsoStoreManager.decrypt(""), packageName + SsoStoreManager.decrypt(""))
        val fetcher = GraphQLAccountFetcher(appContext.getGraphQLRepository() as GraphQLClient)
        // Each call creates its own scope, so several calls run independent refreshes that are not
        // tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val coroutine = RefreshAccountCoroutine(
                fetcher,
                this@RefreshAccountLauncher,
                packageName,
                notifyOnFailure,
                callback
            )
            coroutine.run()
        }
    }
}
