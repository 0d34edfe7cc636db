package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * The handle screen's data (the interface was missing from the tree; written from its callers, IdentityViewModel
 * and its helpers): the profiles, the availability check and the save of a handle, and whether the suggest-handle
 * tooltip was shown.
 */
interface IdentityRepository {
    /** The account's profiles and the current one, to [onResponse]. */
    fun getProfilesList(onResponse: (Status, List<UserProfile>?, UserProfile?) -> Unit)

    /** Whether [handle] is free; null when the check could not run. */
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result?

    /** Saves [handle] as the current profile's; null when the request could not run. */
    suspend fun setHandle(handle: String): SetHandleRequest.Result?

    /** Whether the suggest-handle tooltip has been shown. */
    fun isSuggestHandleTooltipShown(): Boolean

    /** The suggest-handle tooltip has been shown. */
    fun suggestHandleTooltipShown()
}
