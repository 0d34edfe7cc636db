/*
 * Tracks the signed-in user, the cached profile list and the selected profile, and derives the
 * user state from them. The profile list is loaded from preferences on first save and written back
 * through UserProfileStore on every save. onUserLoggedIn stores the credential, saves the profile
 * and selects it with DEFAULT, which marks the PIN as unlocked. recoverFromMissingUser either
 * reselects the holder's profile with FORCE or, without a user, hands off to the login UI flow on
 * a background coroutine. logout clears the in-memory state and, unless told to skip, writes a
 * logout record to the shared store; only its token reset is synchronized.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import app.agent2.AgentProvider
import app.agent2.AgentRegistry
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SessionState(
    val platformContext: PlatformClientContext,
    handler: Handler,
    val storeFactory: AgentProvider
) {
    val context = platformContext.getContext()
    /**
     * Keeps the user token; recoverFromMissingUser reads its profileGuid after setting the token.
     */
    val userStateHolder = PersistedCredentialRegistry(context, storeFactory)
    /**
     * recoverFromMissingUser reads this to choose between reselecting a profile and the login
     * flow; logout clears it.
     */
    var currentUser: User? = null
    /**
     * Null means not loaded yet: saveProfile loads it lazily, and selectProfile treats null as
     * having no profiles.
     */
    var profiles: MutableList<UserProfile>? = null
    var currentProfile: UserProfile? = null
    /**
     * Set by selectProfile; getUserState reports a PIN-locked profile as INCOMPLETE unless this is
     * true.
     */
    var profilePinUnlocked = false
    /**
     * Computed once at construction and returned unchanged by getUserKey.
     */
    val userKey = UserProfileStore.readStoredProfiles(context)
    val profileCache = UserPrefsCache(context)

    companion object {
        private val logTag = SsoStoreManager.decrypt("")
        private val storedProfilesKey = SsoStoreManager.decrypt("")
        private val recoverProfileMessage = SsoStoreManager.decrypt("")
        private val userTokenMessage = SsoStoreManager.decrypt("")
        private val userGuidMessage = SsoStoreManager.decrypt("")
        private val noUserMessage = SsoStoreManager.decrypt("")
        private val recoverDoneMessage = SsoStoreManager.decrypt("")
        private val userKeyMessage = SsoStoreManager.decrypt("")
        private val languageMessage = SsoStoreManager.decrypt("")
        private val currentProfileMessage = SsoStoreManager.decrypt("")
        private val gateCheckMessage = SsoStoreManager.decrypt("")
        private val pinUnlockedMessage = SsoStoreManager.decrypt("")
        private val pinLockedMessage = SsoStoreManager.decrypt("")
        private val sessionStartMessage = SsoStoreManager.decrypt("")
        private val reasonIgnoredMessage = SsoStoreManager.decrypt("")
        private val profileSelectedMessage = SsoStoreManager.decrypt("")
        private val profileUnlockedMessage = SsoStoreManager.decrypt("")
        private val profileNotFoundMessage = SsoStoreManager.decrypt("")
        private val logoutMessage = SsoStoreManager.decrypt("")
        private val noProfilesMessage = SsoStoreManager.decrypt("")
        private val writeLogoutStoreMessage = SsoStoreManager.decrypt("")
        private val skipLogoutStoreMessage = SsoStoreManager.decrypt("");
        val ngpStoreParamName = SsoStoreManager.decrypt("");
        val contextParamName = SsoStoreManager.decrypt("");

        // The coroutine is not tied to this object, so nothing waits for it and it keeps running
        // after logout.
        @JvmStatic
        fun launchInBackground(block: suspend () -> Unit) {
            GlobalScope.launch(context = Dispatchers.IO) { block() }
        }
    }

    /**
     * Upserts by GUID, then persists the whole list: with [a, b] in memory, saving a new "a"
     * replaces index 0, while saving "c" appends and gives three entries.
     */
    fun saveProfile(profile: UserProfile) {
        if (profiles == null) {
            val storedProfiles = PreferenceUtils.getStringPref(
                context,
                storedProfilesKey, null
            )
            if (!MessageChecks.isEmpty(storedProfiles)) {
                profiles = UserProfileStore.parseProfiles(storedProfiles)
            }
            // Covers both an empty preference and a parse that yields null, so saving always
            // starts from a list.
            if (profiles == null) {
                profiles = ArrayList()
            }
        }
        // Non-null here because every branch above assigns it.
        val profileList = profiles!!

        // Replaces the entry with the same profile GUID, or appends the profile.
        val index = profileList.indexOfFirst {
            MessageChecks.areEqual(
                it.getProfileGuid(),
                profile.getProfileGuid()
            )
        }
        if (index >= 0) {
            profileList[index] = profile
        } else {
            profileList.add(profile)
        }

        UserProfileStore.storeProfiles(context, profileList)
    }

    fun getUserKey(): String {
        return userKey
    }

    fun getPackageName(): String {
        return context.getPackageName()
    }

    /**
     * Checks run in order: no profile, then PIN lock, then gamer credentials. A PIN-locked profile
     * with a gamer id and token is INCOMPLETE until a DEFAULT or FORCE selection sets
     * profilePinUnlocked, after which it is AUTHENTICATED.
     */
    fun getUserState(): UserAgent.UserState {
        val profile = currentProfile ?: return UserAgent.UserState.NO_PROFILE
        return if (profile.isProfilePinLocked() && !profilePinUnlocked) {
            UserAgent.UserState.INCOMPLETE
        } else if (profile.getGamerProfileId() == null || profile.getGamerAccessToken() == null) {
            UserAgent.UserState.INCOMPLETE
        } else {
            UserAgent.UserState.AUTHENTICATED
        }
    }

    fun onUserLoggedIn(profile: UserProfile, credential: String) {
        userStateHolder.setUserToken(credential)
        Log.debug(logTag, userKeyMessage, credential)
        // Runs before selectProfile so the profiles list exists and holds this profile when it is
        // searched by GUID.
        saveProfile(profile)
        Log.debug(logTag, languageMessage, profile.getPrimaryLanguage())
        LanguageSettings.getInstance(context).setLanguage(profile.getPrimaryLanguage())
        // selectProfile reassigns this from the list entry; if the lookup failed it would reset it
        // to null.
        currentProfile = profile
        Log.debug(logTag, currentProfileMessage, currentProfile)
        selectProfile(profile.getProfileGuid(), ProfileSelectReason.DEFAULT)
    }

    fun recoverFromMissingUser() {
        // Copied to a local so the null check and the later reads see the same value.
        val user = currentUser
        if (user == null) {
            Log.info(logTag, noUserMessage)
            launchInBackground {
                platformContext.getUiFlowHandler().completeLoginPasswordUIFlow()
            }
            return
        }
        Log.warn(logTag, recoverProfileMessage, currentProfile)
        Log.debug(logTag, userGuidMessage, user.getUserGuid())
        // The token is set to the user GUID, and selection then uses whatever profileGuid the
        // holder reports afterwards.
        userStateHolder.setUserToken(user.getUserGuid())
        Log.debug(logTag, userTokenMessage, userStateHolder.profileGuid)
        // FORCE always marks the PIN unlocked, so a PIN-locked profile does not block recovery.
        selectProfile(userStateHolder.profileGuid, ProfileSelectReason.FORCE)
        Log.debug(logTag, recoverDoneMessage)
        launchInBackground {
            platformContext.getUiFlowHandler().completeShowProfileGateFlow(ProfileGateReason.currentProfileDeletedElsewhere)
        }
    }

    /**
     * Linear search for the first entry with a matching GUID. DEFAULT and FORCE always unlock;
     * PIN_CHECK unlocks only a profile without a PIN lock; any other reason clears the unlock. For
     * example, PIN_CHECK on a locked profile sets profilePinUnlocked to false, so getUserState
     * returns INCOMPLETE.
     */
    fun selectProfile(userKey: String, reason: ProfileSelectReason) {
        val profileList = profiles
        if (profileList == null) {
            currentProfile = null
            Log.error(logTag, noProfilesMessage)
            return
        }

        for (profile in profileList) {
            if (profile.getProfileGuid() == userKey) {
                Log.debug(logTag, profileSelectedMessage, userKey)
                currentProfile = profile

                when {
                    reason == ProfileSelectReason.DEFAULT -> true
                    reason == ProfileSelectReason.PIN_CHECK && !profile.isProfilePinLocked() -> true
                    reason == ProfileSelectReason.FORCE -> true
                    else -> false
                }.also { shouldUnlock ->
                    if (shouldUnlock) {
                        Log.debug(logTag, profileUnlockedMessage, reason)
                        profilePinUnlocked = true
                        // An analytics session starts only when the selection unlocks the profile.
                        Logger.startSession(ProfileGuid(userKey))
                    } else {
                        Log.debug(logTag, reasonIgnoredMessage, reason.name, profilePinUnlocked)
                        profilePinUnlocked = false
                    }
                }

                // Language is applied whether or not the profile was unlocked.
                LanguageSettings.getInstance(context).setLanguage(profile.getPrimaryLanguage())
                when (reason) {
                    ProfileSelectReason.PIN_CHECK -> {
                        Log.debug(logTag, gateCheckMessage)
                        if (profile.isProfilePinLocked()) {
                            Log.debug(logTag, pinLockedMessage)
                        } else {
                            Log.debug(logTag, pinUnlockedMessage)
                        }
                    }
                    else -> {
                        Log.debug(logTag, sessionStartMessage)
                    }
                }
                // Stops at the first match, so later entries with the same GUID are never
                // selected.
                return
            }
        }

        // Reached with no match; profilePinUnlocked keeps its previous value.
        currentProfile = null
        Log.error(logTag, profileNotFoundMessage)
    }

    fun logout(reason: UserAgent.LogoutReason) {
        Log.debug(logTag, logoutMessage, reason)
        // Holds the holder's lock only for the token reset; the fields below are cleared without
        // it.
        synchronized(userStateHolder) { userStateHolder.setUserToken(null) }
        currentProfile = null
        profiles = null
        currentUser = null
        profilePinUnlocked = false

        // Every reason except SKIP_STORE writes a logout record.
        if (reason != UserAgent.LogoutReason.SKIP_STORE) {
            Log.debug(logTag, writeLogoutStoreMessage)
            (storeFactory as AgentRegistry).ngpStore.writeLogoutStore(
                NgpStoreApi.LogoutStoreBlob().apply {
                    // One timestamp serves both fields, so sign-out and creation times are
                    // identical.
                    val now = System.currentTimeMillis()
                    sharedSignOutTime = now
                    creationTimeInMs = now
                    writer = context.getPackageName()
                }
            )
        } else {
            Log.debug(logTag, skipLogoutStoreMessage)
        }
    }

    /**
     * Needs AUTHENTICATED and also no pending handle requirement for the current profile.
     */
    fun isFullyAuthenticated(): Boolean {
        return getUserState() == UserAgent.UserState.AUTHENTICATED && !UserProfileStore.isHandleRequired(
            currentProfile
        )
    }

    /**
     * PIN lock is checked before the handle requirement and ignores profilePinUnlocked, so a
     * locked profile that was already unlocked still yields checkAccessProfileReselectionRequired.
     */
    fun getProfileGateReason(): ProfileGateReason {
        return when {
            currentProfile?.isProfilePinLocked() == true -> ProfileGateReason.checkAccessProfileReselectionRequired
            UserProfileStore.isHandleRequired(currentProfile) -> ProfileGateReason.currentProfileIncomplete
            else -> ProfileGateReason.unknown
        }
    }
}
