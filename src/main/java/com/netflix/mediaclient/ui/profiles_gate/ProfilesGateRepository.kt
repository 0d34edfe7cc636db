package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.LogoutResult
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.SelectProfileResult

/** The account's profiles for the profile gate: list, refresh, switch, sign out. */
interface ProfilesGateRepository {
    /** The profiles of the signed-in account and the current one. */
    suspend fun getProfilesList(): ProfilesResult

    /** Signs the account out. */
    suspend fun logout(): LogoutResult

    /** Fetches the account's profiles again. */
    suspend fun refreshProfiles(): Status

    /** Switches to the profile [profileGuid], with [pin] when it is locked. */
    suspend fun selectProfile(profileGuid: String, pin: String?): SelectProfileResult
}
