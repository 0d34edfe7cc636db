package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.LogoutResult
import com.netflix.mediaclient.ui.api.SelectProfileResult
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

interface GameUserManager : Agent {
    suspend fun login(params: LoginParams): Status

    fun addAuthCallback(callback: AuthCallback?)

    fun addGameUserCallback(callback: DefaultAuthCallback)

    /** Callback with empty default implementations; subclasses override what they need. */
    abstract class DefaultAuthCallback : AuthCallback {
        override fun onLoginComplete(status: Status, profileId: String?, name: String?) {
        }

        open fun onLoginConfigResponse(status: Status, response: NgpLoginConfigurationQuery.Data?) {
        }

        override fun onLogoutComplete(status: Status, message: String?) {
        }

        override fun onProfileChangeComplete(
            status: Status,
            userId: String?,
            name: String?,
            localizedMessage: String?
        ) {
        }

        open fun onRefreshProfilesComplete(status: Status) {
        }
    }

    interface AuthCallback {
        fun onLoginComplete(status: Status, profileId: String?, name: String?)

        fun onProfileChangeComplete(
            status: Status,
            userId: String?,
            name: String?,
            localizedMessage: String?
        )

        fun onLogoutComplete(status: Status, message: String?)
    }

    suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult

    suspend fun isLoggedIn(): Boolean

    val allProfiles: Array<UserProfile>?

    val currentProfile: UserProfile?

    suspend fun refreshProfiles(): Status

    suspend fun selectProfile(userProfileId: String?, pin: String?): SelectProfileResult

    /** Switches to the profile [userProfileId] and tells [callback] (the form SelectProfileListener calls). */
    fun NoConnectionError(userProfileId: String?, pin: String?, callback: AuthCallback)

    /** The current profile (the name SelectProfileListener reads it by). */
    fun ServerError(): UserProfile? = currentProfile

    /** The callback with empty defaults, under the name SelectProfileListener extends. */
    abstract class ParseError : DefaultAuthCallback()

    /** Signs the user out (the member was missing; written from its caller, the profile gate's repository). */
    suspend fun logout(): LogoutResult
}
