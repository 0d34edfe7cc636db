package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.SelectProfileResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Switches to a PIN-locked profile. */
interface IProfilePinRepository {
    /** Switches to the profile [profileGuid] with [pin]; the result holds the profile current afterwards. */
    suspend fun selectProfile(profileGuid: String, pin: String): SelectProfileResult

    /** As [selectProfile], with the outcome handed to [callback] on the main thread. */
    fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = selectProfile(profileGuid, pin)
            callback(result.status, result.profile)
        }
    }
}
