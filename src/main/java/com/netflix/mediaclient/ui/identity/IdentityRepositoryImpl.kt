package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepositoryImpl
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * [IdentityRepository] over the platform (the class was missing from the tree; IdentityViewModelFactory builds it):
 * the profiles as the profile gate lists them, the handle requests through the user agent.
 */
class IdentityRepositoryImpl : IdentityRepository {
    private val profiles = ProfilesGateRepositoryImpl()
    private val scope = MainScope()

    override fun getProfilesList(onResponse: (Status, List<UserProfile>?, UserProfile?) -> Unit) {
        scope.launch {
            val result = profiles.getProfilesList()
            onResponse(result.status, result.profiles, result.currentProfile)
        }
    }

    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result? {
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return null
        return CheckHandleAvailabilityRequest(userAgent, handle).checkAvailability()
    }

    override suspend fun setHandle(handle: String): SetHandleRequest.Result? {
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return null
        return SetHandleRequest(userAgent, handle).execute()
    }

    override fun isSuggestHandleTooltipShown(): Boolean =
        tooltipShownIn != null && tooltipShownIn === NetflixPlatformProvider.getNetflixPlatform()

    override fun suggestHandleTooltipShown() {
        tooltipShownIn = NetflixPlatformProvider.getNetflixPlatform()
    }

    companion object {
        /** Shown once for each run of the app: the platform it was shown under. */
        @Volatile
        private var tooltipShownIn: Any? = null
    }
}
