package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

interface GameUserManager : Agent {
    suspend fun login(params: LoginParams): Any?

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

    suspend fun fetchLoginConfig(): Any?

    suspend fun isLoggedIn(): Boolean

    fun getAllProfiles(): Array<UserProfile?>?

    fun getCurrentProfile(): UserProfile?

    suspend fun refreshProfiles(): Any?

    suspend fun selectProfile(userProfileId: String?, pin: String?): Any?
}
