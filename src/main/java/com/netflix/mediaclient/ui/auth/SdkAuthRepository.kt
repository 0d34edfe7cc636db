package com.netflix.mediaclient.ui.auth

import app.activity.ErrorCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.SelectProfileResult
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepositoryImpl
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The sign-in screens' repository: sign-in, login configuration and sign-in state from the game user manager,
 * and the account's profiles through the profile gate's repository (which finds the same manager).
 */
class SdkAuthRepository(
    private val profilesRepository: ProfilesGateRepositoryImpl = ProfilesGateRepositoryImpl()
) : AuthRepository {

    override suspend fun login(loginParams: LoginParams): Status {
        val manager = profilesRepository.waitForGameUserManager() ?: return ErrorCodes.MANAGER_UNAVAILABLE
        return manager.login(loginParams)
    }

    /** Whether the user is signed in: the state now, then each change the manager reports. */
    override fun loggedInsStatusFlow(): Flow<Boolean> = callbackFlow {
        val manager = profilesRepository.waitForGameUserManager()
        if (manager == null) {
            close()
            return@callbackFlow
        }
        val callback = object : GameUserManager.DefaultAuthCallback() {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?) {
                if (status.NoConnectionError()) {
                    trySend(true)
                }
            }

            override fun onLogoutComplete(status: Status, message: String?) {
                if (status.NoConnectionError()) {
                    trySend(false)
                }
            }
        }
        manager.addGameUserCallback(callback)
        send(manager.isLoggedIn())
        awaitClose { }
    }

    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
        val manager = profilesRepository.waitForGameUserManager()
            ?: return AuthRepository.FetchLoginConfigResult(ErrorCodes.MANAGER_UNAVAILABLE, null)
        return manager.fetchLoginConfig()
    }

    override suspend fun selectProfile(profileGuid: String, pin: String): SelectProfileResult =
        profilesRepository.selectProfile(profileGuid, pin)

    override suspend fun getProfilesList(): ProfilesResult = profilesRepository.getProfilesList()

    override suspend fun refreshProfiles(): Status = profilesRepository.refreshProfiles()

    companion object {
        /** Hands the sign-in screens' hidden strings back as they are: it decodes nothing. */
        @JvmStatic
        fun zF(hidden: String): String = hidden
    }
}
