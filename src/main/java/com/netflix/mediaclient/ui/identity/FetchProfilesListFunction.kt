/*
 * Adapts IdentityViewModel to a three-argument callback type. Each call forwards its status,
 * profile list and profile, unchanged, to handleResponse.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

internal class FetchProfilesListFunction(
        private val receiver: IdentityViewModel
) : (Status?, List<UserProfile>, UserProfile?) -> Unit {
    /**
     * These fields are loaded once by the init block at class initialization; invoke reads none of
     * them.
     */
    companion object {
        private lateinit var profilesParamName: String
        private lateinit var functionName: String

        private lateinit var signature: String

        // Loads the encoded string constants of this class.
        @JvmStatic
        fun initStrings(calledOnce: Boolean) {
            if (calledOnce) {
                initStrings(false)
            }

            signature = IdentityFragment.decodeString("")
            profilesParamName = IdentityFragment.decodeString("")
            functionName = IdentityFragment.decodeString("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * Usable wherever a (Status?, List<UserProfile>, UserProfile?) -> Unit is expected; a null
     * status or profile is passed on as is.
     */
    override fun invoke(status: Status?, profiles: List<UserProfile>, profile: UserProfile?) {
        receiver.handleResponse(status, profiles, profile)
    }
}
