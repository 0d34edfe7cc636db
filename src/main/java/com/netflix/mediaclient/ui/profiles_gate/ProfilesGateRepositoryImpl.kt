package com.netflix.mediaclient.ui.profiles_gate

import app.activity.ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.ui.api.LogoutResult
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.SelectProfileResult

/**
 * Actual implementation of ProfilerGate repository
 */
class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    var gameUserManager: GameUserManager? = null

    /**
     * Wait for GameUserManager to discover and initialize
     */
    suspend fun waitForGameUserManager(): GameUserManager? {
        if(gameUserManager != null) {
            return gameUserManager
        }

        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)

        if (gameUserManager == null) {
            Log.c(ProfilesGateFragment.deF(""), ProfilesGateFragment.deF(""))
            return null
        }

        return gameUserManager
    }

    /**
     * App's invocation to get current user and all profiles under the user
     *
     * @return
     * - Status (a Status class object represents executing the command was a success or failure)
     * - A list of profiles under the user
     * - Current profile
     */
    override suspend fun getProfilesList(): ProfilesResult {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return ProfilesResult(ErrorCodes.MANAGER_UNAVAILABLE, listOf(), null)
        } else {
            return ProfilesResult(ErrorCodes.SUCCESS, manager.allProfiles?.filterNotNull() ?: listOf(), manager.currentProfile)
        }
    }

    /**
     * App's invocation to log user out
     *
     * @return
     * - Status (a Status class object represents executing the command was a success or failure)
     */
    override suspend fun logout(): LogoutResult {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return LogoutResult(ErrorCodes.MANAGER_UNAVAILABLE, null)
        } else {
            return manager.logout()
        }
    }

    /**
     * App's invocation to refresh profiles lists
     *
     * @return
     * - Status (a Status class object represents executing the command was a success or failure)
     */
    override suspend fun refreshProfiles(): Status {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return ErrorCodes.MANAGER_UNAVAILABLE
        } else {
            return manager.refreshProfiles()
        }
    }

    /**
     * App's invocation to select a profile to switch to
     *
     * @return
     * - Status (a Status class object represents executing the command was a success or failure)
     */
    override suspend fun selectProfile(profileGuid: String, pin: String?): SelectProfileResult {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return SelectProfileResult(ErrorCodes.MANAGER_UNAVAILABLE, null)
        } else {
            return manager.selectProfile(profileGuid, pin)
        }
    }

    companion object {
        const val TAG = ""
    }
}
