package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError as AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.ParseError as User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import credential.Certificate2
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user agent's user manager (the class was missing from the tree; written from its callers in the user agent
 * and its flows, doing the job of the other generation's UserState): the signed-in user, the account's profiles,
 * the current profile and whether it is activated, the user id that MSL requests are signed for, all kept in the
 * preferences so that the next start finds them.
 */
class UserManager(
    private val clientContext: PlatformClientContext,
    private val handler: Handler,
    private val agentRepository: com.netflix.mediaclient.service.NetworkError,
) {
    private val context: Context = clientContext.getAndroidContext()
    private val userIdStore = UserIdStore(context)

    @Volatile
    private var userProfiles: List<UserProfile>? = null

    @Volatile
    private var currentProfile: UserProfile? = null

    @Volatile
    private var currentUser: User? = null

    @Volatile
    private var profileActivated = false

    /** The package name, which the flows log their steps with. */
    fun getPackageName(): String = context.packageName

    /** Reads the stored user, its profiles and its current profile (on start). */
    fun loadStoredUser() {
        userProfiles = PreferenceUtils.getString(context, PROFILES_DATA, null)?.let(::parseProfiles)
        currentUser = PreferenceUtils.getString(context, USER_DATA, null)?.let { json ->
            val o = JSONObject(json)
            User(o.getString("guid"), o.optString("name"))
        }
        val currentProfileId = PreferenceUtils.getString(context, CURRENT_PROFILE_ID, null)
        Log.debug(TAG, "stored user: $currentUser, current profile: $currentProfileId")
        if (currentProfileId == null) {
            return
        }
        // As the other generation did: a profile is restored only when MSL knows it.
        val mslAgent = agentRepository.NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)
        if (mslAgent != null && !mslAgent.ParseError(currentProfileId)) {
            Log.debug(TAG, "User is NOT known to MSL, do NOT activate profile")
            return
        }
        userIdStore.setUserId(currentProfileId)
        activateProfile(currentProfileId, ActivationSource.RESTORE)
    }

    /** Whether no one, a user who must (re)select a profile, or a user with an activated profile is signed in. */
    fun getUserState(): UserAgent.UserState {
        val profile = currentProfile ?: return UserAgent.UserState.NotSignedIn
        if (profile.isProfilePinLocked && !profileActivated) {
            return UserAgent.UserState.SignedInForceSelectProfile
        }
        return if (profile.gamerProfileId == null || profile.loggingId == null || profile.gamerAccessToken == null) {
            UserAgent.UserState.SignedInForceSelectProfile
        } else {
            UserAgent.UserState.SignedIn
        }
    }

    /** The current profile, or null when no one is signed in. */
    fun getCurrentProfile(): UserProfile? = currentProfile

    /** Stores a changed profile. */
    fun upsertProfile(profile: UserProfile) {
        val profiles = (userProfiles ?: emptyList()).toMutableList()
        val index = profiles.indexOfFirst { it.profileGuid == profile.profileGuid }
        if (index >= 0) profiles[index] = profile else profiles.add(profile)
        userProfiles = profiles
        if (currentProfile?.profileGuid == profile.profileGuid) {
            currentProfile = profile
        }
        saveProfiles(profiles)
    }

    /** The user id that MSL requests are signed for. */
    fun getUserIdStore(): UserIdStore = userIdStore

    /** Whether the current profile has been activated (switched to, with its PIN where it has one). */
    fun isProfileActivated(): Boolean = profileActivated

    /** The account's profiles, or null when no one is signed in. */
    fun getProfiles(): List<UserProfile>? = userProfiles

    /** The signed-in user, or null. */
    fun getCurrentUser(): User? = currentUser

    /** A sign-in brought [accountData]: its user and profiles; its primary profile becomes current, not activated. */
    fun onLogin(accountData: AccountData) {
        currentUser = accountData.JSONException()?.also { user ->
            PreferenceUtils.putString(context, USER_DATA, JSONObject().put("guid", user.userGuid).put("name", user.userName).toString())
        }
        accountData.AuthFailureError()?.let { profiles ->
            userProfiles = profiles
            saveProfiles(profiles)
        }
        profileActivated = false
        val primary = accountData.NoConnectionError() ?: return
        activateProfile(primary.profileGuid, ActivationSource.LOGIN)
    }

    /** A profile switch to [profileGuid] succeeded: it is current and activated. */
    fun onProfileSwitched(profileGuid: String) {
        userIdStore.setUserId(profileGuid)
        activateProfile(profileGuid, ActivationSource.SWITCH)
    }

    /** The refreshed profile list: the current profile keeps its gaming data; if it is gone, the primary one is shown. */
    fun onProfilesUpdated(profiles: List<UserProfile>?, isColdStart: Boolean) {
        if (profiles == null) {
            Log.debug(TAG, "new userProfiles data is null")
            return
        }
        var current = currentProfile
        val fresh = profiles.firstOrNull { it.profileGuid == userIdStore.getUserToken() }
        if (fresh != null) {
            if (fresh.loggingId == null) fresh.loggingId = current?.loggingId
            if (fresh.gamerProfileId == null) fresh.gamerProfileId = current?.gamerProfileId
            if (fresh.gamerAccessToken == null) fresh.gamerAccessToken = current?.gamerAccessToken
            current = fresh
        }
        userProfiles = profiles
        currentProfile = current
        if (fresh == null && current != null) {
            Log.debug(TAG, "Current profile is deleted from account: $current")
            profiles.firstOrNull { it.isPrimaryProfile }?.let {
                userIdStore.setUserId(it.profileGuid)
                activateProfile(it.profileGuid, ActivationSource.DELETED)
            }
            clientContext.valueOf()?.showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere)
        }
        saveProfiles(profiles)
        checkPinLockOnColdStart(isColdStart)
    }

    /** After a refresh (done or failed): on a cold start a PIN-locked current profile asks for its PIN again. */
    fun checkPinLockOnColdStart(isColdStart: Boolean) {
        if (isColdStart && currentProfile?.isProfilePinLocked == true && !profileActivated) {
            clientContext.valueOf()?.showProfileGate(ProfileGateReason.currentProfilePinLocked)
        }
    }

    /** The user signed out: forget the user in memory; record the sign-out for the other apps unless it came from them. */
    fun onLogout(logoutReason: UserAgent.LogoutReason) {
        Log.debug(TAG, "onLogout:: $logoutReason")
        userIdStore.setUserId(null)
        currentProfile = null
        userProfiles = null
        currentUser = null
        profileActivated = false
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            agentRepository.ParseError().writeLogoutStore(NgpStoreApi.LogoutStoreBlob().apply {
                sharedSignOutTime = System.currentTimeMillis()
                creationTimeInMs = sharedSignOutTime
                writer = context.packageName
            })
        }
    }

    /** Removes the stored user, so the next start finds no one signed in. */
    fun clearStoredUser() {
        currentProfile = null
        userProfiles = null
        currentUser = null
        profileActivated = false
        for (key in listOf(CURRENT_PROFILE_ID, PROFILES_DATA, USER_DATA, LOGGED_IN, USER_ID)) {
            PreferenceUtils.remove(context, key)
        }
    }

    private fun activateProfile(profileGuid: String, source: ActivationSource) {
        val profile = userProfiles?.firstOrNull { it.profileGuid == profileGuid }
        currentProfile = profile
        if (profile == null) {
            Log.debug(TAG, "Activated profile $profileGuid not found in the list of profiles")
            return
        }
        PreferenceUtils.putString(context, CURRENT_PROFILE_ID, profileGuid)
        if (source == ActivationSource.SWITCH || source == ActivationSource.DELETED ||
            (source == ActivationSource.RESTORE && !profile.isProfilePinLocked)
        ) {
            profileActivated = true
        }
    }

    private fun saveProfiles(profiles: List<UserProfile>) {
        val array = JSONArray()
        for (profile in profiles) array.put(JSONObject(profile.toString()))
        PreferenceUtils.putString(context, PROFILES_DATA, array.toString())
    }

    private fun parseProfiles(json: String): List<UserProfile> {
        val array = JSONArray(json)
        return (0 until array.length()).map {
            com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(array.getJSONObject(it))
        }
    }

    private enum class ActivationSource { LOGIN, SWITCH, RESTORE, DELETED }

    /**
     * The user id MSL requests are signed for (a profile's GUID, or the temporary id while a sign-in runs), kept in
     * the preferences.
     */
    class UserIdStore(private val context: Context) : MSLUserCredentialRegistry {
        override fun getUserToken(): String? = PreferenceUtils.getString(context, USER_ID, null)

        override fun getCredentials(): Certificate2? = null

        /** Sets the user id (null: none). */
        fun setUserId(userId: String?) {
            if (userId == null) PreferenceUtils.remove(context, USER_ID) else PreferenceUtils.putString(context, USER_ID, userId)
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_manager"
        private const val CURRENT_PROFILE_ID = "useragent_current_profile_id"
        private const val PROFILES_DATA = "useragent_userprofiles_data"
        private const val USER_DATA = "useragent_user_data"
        private const val USER_ID = "useragent_msl_user_id"
        private const val LOGGED_IN = "nf_user_status_loggedin"
    }
}
