package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.SelectProfileResult
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.flow.Flow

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

    data class FetchLoginConfigResult(val status: Status, val config: NgpLoginConfigurationQuery.Data?)
}
