package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.SelectProfileResult
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

interface AuthRepository {
    /**
     * [login] logs a user in with the given [loginParams].
     */
    suspend fun login(loginParams: LoginParams): Status

    /**
     * [loggedInsStatusFlow] returns a [Flow]<[Boolean]> where true is if it is the logged in state, and false if it is the logged out state.
     */
    fun loggedInsStatusFlow(): Flow<Boolean>

    /**
     * [fetchLoginConfig] returns a [FetchLoginConfigResult] holding the [NgpLoginConfigurationQuery.Data] config.
     */
    suspend fun fetchLoginConfig(): FetchLoginConfigResult

    /**
     * [selectProfile] selects the profile given by [profileGuid], using [pin].
     */
    suspend fun selectProfile(profileGuid: String, pin: String): SelectProfileResult

    /**
     * [getProfilesList] gets a list of all profiles on the account.
     */
    suspend fun getProfilesList(): ProfilesResult

    /**
     * [refreshProfiles] refreshes the profiles.
     */
    suspend fun refreshProfiles(): Status

    // The same calls with their outcome handed to a callback on the main thread, as the view model makes them.

    fun login(loginParams: LoginParams, callback: (Status) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { callback(login(loginParams)) }
    }

    fun fetchLoginConfig(callback: (Status, NgpLoginConfigurationQuery.Data?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = fetchLoginConfig()
            callback(result.status, result.config)
        }
    }

    fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = selectProfile(profileGuid, pin)
            callback(result.status, result.profile)
        }
    }

    fun getProfilesList(callback: (Status, List<UserProfile>) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = getProfilesList()
            callback(result.status, result.profiles)
        }
    }

    fun refreshProfiles(callback: (Status) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { callback(refreshProfiles()) }
    }

    data class FetchLoginConfigResult(val status: Status, val config: NgpLoginConfigurationQuery.Data?)
}
