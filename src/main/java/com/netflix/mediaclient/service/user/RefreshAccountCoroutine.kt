/*
 * Does the work of one account refresh. It fetches account data and, on an OK status, replaces the
 * user data holder's profiles. It then picks the current profile again by matching the stored
 * profile GUID and saves the list through UserProfileStore. A matched profile keeps its own gamer
 * profile id and access token and takes the old current profile's values only where its own are
 * null. If nothing matches, recoverFromMissingUser is called. On every path the optional callback
 * then runs on the main dispatcher with the account data and a DetailedStatusError built from the
 * status code.
 */
package com.netflix.mediaclient.service.user

import app.activity.DetailedStatusError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow.RefreshAccountCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.session.GraphQLAccountFetcher

class RefreshAccountCoroutine(
    private val accountSource: GraphQLAccountFetcher,
    private val workflow: RefreshAccountLauncher,
    private val packageName: String,
    private val notifyOnFailure: Boolean,
    private val callback: RefreshAccountCallback?
) {
    /**
     * Log tags and format strings, each set once when the companion is first initialised.
     */
    companion object {
        private lateinit var resultPrefix: String
        private lateinit var gamerProfileIdSetMsg: String
        private lateinit var matchedProfileMsg: String
        private lateinit var fillGamerAccessTokenMsg: String
        private lateinit var workflowTag: String
        private lateinit var refreshDoneMsg: String
        private lateinit var logTag: String
        private lateinit var refreshFailedMsg: String
        private lateinit var noCurrentProfileMsg: String
        private lateinit var fillGamerProfileIdMsg: String
        private lateinit var currentProfileIdMsg: String
        private lateinit var gamerAccessTokenSetMsg: String

        init {
            resultPrefix = SsoStoreManager.decrypt("")
            gamerProfileIdSetMsg = SsoStoreManager.decrypt("")
            matchedProfileMsg = SsoStoreManager.decrypt("")
            fillGamerAccessTokenMsg = SsoStoreManager.decrypt("")
            workflowTag = SsoStoreManager.decrypt("")
            refreshDoneMsg = SsoStoreManager.decrypt("")
            logTag = SsoStoreManager.decrypt("")
            refreshFailedMsg = SsoStoreManager.decrypt("")
            noCurrentProfileMsg = SsoStoreManager.decrypt("")
            fillGamerProfileIdMsg = SsoStoreManager.decrypt("")
            currentProfileIdMsg = SsoStoreManager.decrypt("")
            gamerAccessTokenSetMsg = SsoStoreManager.decrypt("")
        }
    }

    /**
     * Suspends on the fetch, and only the final callback is moved to Dispatchers.Main, so the
     * profile updates run on the caller's dispatcher, IO when started by RefreshAccountLauncher.
     */
    suspend fun run() {
        val accountResult = accountSource.fetchAccount()
        if (accountResult.statusCode == StatusCode.OK) {
            Log.debug(
                workflowTag,
                "$resultPrefix${accountResult.accountData}"
            )
            val userSession = workflow.appContext.getUserDataHolder()
            // An OK result must carry account data, or the !! throws before the callback runs.
            val profiles = accountResult.accountData!!.profiles
            if (profiles != null) {
                // The list is replaced before matching, so the profile set as current below is one
                // of the stored objects.
                userSession.profiles = profiles
                Log.debugFormat(
                    logTag,
                    currentProfileIdMsg,
                    userSession.userStateHolder.profileGuid
                )
                var matchedOldCurrProfile = false
                // The match is against the GUID in userStateHolder, which is not changed here, and
                // the break means the first matching profile wins.
                for (it in profiles) {
                    if (it.profileGuid != null &&
                        it.profileGuid!!.equals(userSession.userStateHolder.profileGuid)
                    ) {
                        matchedOldCurrProfile = true
                        Log.debugFormat(
                            logTag,
                            matchedProfileMsg,
                            it
                        )
                        // The refreshed profile inherits the gamer credentials of the previous current profile where it has none
                        val currentProfile = userSession.currentProfile
                        // These are read before currentProfile is replaced below, so they come
                        // from the previous current profile and are null when there was none.
                        val oldGamerId = currentProfile?.gamerProfileId
                        val oldGamerToken = currentProfile?.gamerAccessToken
                        if (it.gamerProfileId != null) {
                            Log.debugFormat(
                                logTag,
                                gamerProfileIdSetMsg,
                                it.gamerProfileId
                            )
                        } else {
                            Log.debugFormat(
                                logTag,
                                fillGamerProfileIdMsg,
                                oldGamerId
                            )
                            // For example, if the old current profile had gamer id g1 and the
                            // refreshed one has null, the refreshed profile gets g1, while a
                            // non-null refreshed id is kept as is.
                            it.gamerProfileId = oldGamerId
                        }
                        if (it.gamerAccessToken != null) {
                            Log.debugFormat(
                                logTag,
                                gamerAccessTokenSetMsg,
                                it.gamerAccessToken
                            )
                        } else {
                            Log.debugFormat(
                                logTag,
                                fillGamerAccessTokenMsg,
                                oldGamerToken
                            )
                            it.gamerAccessToken = oldGamerToken
                        }
                        userSession.currentProfile = it
                        break
                    }
                }
                // This also happens when the stored GUID is null, since equals with null never
                // matches a non-null profile GUID.
                if (!matchedOldCurrProfile) {
                    userSession.recoverFromMissingUser()
                }
                // Saving runs whether or not a match was found.
                UserProfileStore.storeProfiles(userSession.context, userSession.profiles)
            } else {
                // With a null profile list the previous profiles and current profile stay as they
                // were and nothing is saved.
                Log.error(
                    logTag,
                    noCurrentProfileMsg
                )
            }
            Log.debugFormat(
                workflowTag,
                refreshDoneMsg,
                packageName
            )
        } else {
            Log.errorFormat(
                workflowTag,
                refreshFailedMsg,
                packageName
            )
            if (!notifyOnFailure)
                workflow.appContext.getUserDataHolder().getProfileGateReason()
        }
        // The callback receives accountData on failure too, where it may be null.
        withContext(Dispatchers.Main) {
            callback?.onAccountDataRefreshDone(
                accountResult.accountData,
                DetailedStatusError(
                    accountResult.statusCode
                )
            )
        }
    }
}
