/*
 * Holds the signed-in user, the profile list, the current profile and an activation flag in
 * memory, and keeps the list and user in shared preferences so they survive a cold start.
 * loadStoredUser rebuilds this state from preferences and activates the stored profile only when
 * MSL knows it. Login, profile refreshes and profile switches then replace the list or the current
 * profile and save the list through ProfileStore. getUserState derives the sign-in state from the
 * current profile, its pin lock, the activation flag and three gaming fields, and onLogout clears
 * all of this in-memory state.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.games.GamesSdk;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.ServiceProvider;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.webclient.model.leafs.UserModel;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.ExtLogger;
import com.netflix.mediaclient.util.PrefsHelper;
import com.netflix.mediaclient.util.Strings;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.List;

/**
 * UserState class holds the state of current User and Profile.
 */
public final class UserState {
    private static final String TAG = "nf_userAgent_manager";
    private static final String TAG_SERVICE = "nf_service_user_agent";
    private static final String USERAGENT_CURRENT_PROFILE_ID = "useragent_current_profile_id";
    private static final String USERAGENT_USERPROFILES_DATA = "useragent_userprofiles_data";
    private static final String USERAGENT_USER_DATA = "useragent_user_data";
    private static final String EVENT_USER_STATUS_LOGGEDIN = "nf_user_status_loggedin";

    private final PlatformClientContext platformContext;
    /**
     * List of current user's profiles. If user is NOT authenticated this list is null
     */
    private List<UserProfile> userProfiles;

    /**
     * Application context
     */
    private final Context context;

    /**
     * Current profile. If user is NOT authenticated this field is null.
     */
    private UserProfile currentProfile;

    /**
     * Current user data. If user is NOT authenticated this field is null.
     */
    private User currentUser;

    /**
     * Holds the user ID that stands for the current profile. It is set on restore, on a switch and
     * when falling back to the account's user guid, and onProfilesUpdated matches fresh profiles
     * against it.
     */
    private final UserIdStore userIdStore;

    /**
     * Stores per-profile strings keyed by profile guid. saveUserData writes into it, and
     * getPinLockedValue reads back only for pin-locked profiles.
     */
    private final UserDataStore userDataStore;

    private final ServiceProvider serviceProvider;

    /**
     * Current active profile id
     */
    private final String currentProfileId;

    /**
     * True when current profile is activated.
     */
    private boolean profileActivated = false;

    UserState(PlatformClientContext platformContext, Handler handler, ServiceProvider serviceProvider) {
        this.platformContext = platformContext;
        this.context = platformContext.getAndroidContext();
        this.userIdStore = new UserIdStore(context, serviceProvider);
        this.serviceProvider = serviceProvider;
        // This is the only read. The field is final, so later switches do not change it, and
        // loadStoredUser and getCurrentProfileId both see this startup value.
        currentProfileId = PrefsHelper.getString(context, USERAGENT_CURRENT_PROFILE_ID, null);
        userDataStore = new UserDataStore(context);
    }

    /**
     * Relies on currentProfileId read in the constructor. Missing profile or user JSON is only
     * logged and leaves those fields unchanged. The stored profile is then activated as
     * restoreProfile only if MSL reports it as a known user, with userIdStore set to it first.
     */
    final void loadStoredUser() {
        final String userProfilesJson = PrefsHelper.getString(context, USERAGENT_USERPROFILES_DATA, null);
        Log.d(TAG, "User profiles JSON: %s", userProfilesJson);
        if (userProfilesJson != null) {
            userProfiles = ProfileStore.parseProfiles(userProfilesJson);
        } else {
            Log.e(TAG, "User profiles JSON not found!");
        }
        final String userJson = PrefsHelper.getString(context, USERAGENT_USER_DATA, null);
        Log.d(TAG, "User JSON: %s", userJson);
        if (userJson != null) {
            populateUser(userJson);
        } else {
            Log.e(TAG, "User JSON not found!");
        }
        Log.d(TAG, "Current profile ID: %s, user is logged in.", currentProfileId);
        if (!((MslAgent) serviceProvider.getService("msl")).isKnownUser(currentProfileId)) {
            Log.i(TAG, "User is NOT know to MSL! Do NOT activate profile!");
            return;
        }
        Log.i(TAG, "User is known to MSL, check restrictions....");
        userIdStore.setUserId(currentProfileId);
        activateProfile(currentProfileId, ProfileActivationSource.restoreProfile);
    }

    private void populateUser(final String json) {
        if (Log.isLoggable()) {
            Log.i(TAG_SERVICE, "populateUser with json " + json);
        }
        User user = null;
        // A null or empty string leaves currentUser null; any other string is parsed into a
        // UserModel.
        if (!Strings.isEmpty(json)) {
            user = new UserModel(json);
            if (Log.isLoggable()) {
                Log.i(TAG_SERVICE, "has user " + user);
            }
        }
        this.currentUser = user;
    }

    /**
     * Save updated or new profile.
     * @param profile An user profile.
     */
    final void upsertProfile(final UserProfile profile) {
        // When the in-memory list is null, it is first reloaded from preferences. If that yields
        // no list, an empty one is created, so the profile below always has a list to go into.
        if (userProfiles == null) {
            final String userProfilesJson = PrefsHelper.getString(context, USERAGENT_USERPROFILES_DATA, null);
            if (Strings.isNotEmpty(userProfilesJson)) {
                userProfiles = ProfileStore.parseProfiles(userProfilesJson);
            }
            if (userProfiles == null) {
                userProfiles = new ArrayList<>();
            }
        }
        boolean updated = false;
        int idx = 0;
        // Matching uses Strings.isSameGuid. An entry with the same guid is replaced in place at
        // its index; otherwise the profile is appended. The whole list is then saved.
        for (UserProfile p : userProfiles) {
            if (Strings.isSameGuid(p.getProfileGuid(), profile.getProfileGuid())) {
                updated = true;
                break;
            }
            idx++;
        }
        if (updated) {
            userProfiles.set(idx, profile);
        } else {
            userProfiles.add(profile);
        }
        ProfileStore.saveProfiles(context, userProfiles);
    }

    /**
     * Activate new profile. It is used to switch profile and to restore profile selection.
     * @param profileId A profile ID that is activated. If it is not found in the list of profiles, current profile is cleared.
     * @param activatedSource Source of profile activation.
     */
    public final void activateProfile(String profileId, ProfileActivationSource activatedSource) {
        // A null list is treated as not logged in and clears the current profile. A guid that
        // matches no listed profile clears it too, after the loop.
        if (userProfiles == null) { // this is NOT logged in?
            currentProfile = null;
            Log.w(TAG, "mListOfUserProfiles is null");
            return;
        }
        for (UserProfile profile : userProfiles) {
            if (profile.getProfileGuid().equals(profileId)) {
                Log.d(TAG, "profileActivated:: current user profile set to: %s", profileId);
                currentProfile = profile;
                // switchProfile and currentProfileDeleted always mark the profile activated, and
                // restoreProfile does so only when the profile is not pin locked; other sources
                // leave the flag as it was. For example, a cold-start restore of a pin-locked
                // profile sets currentProfile but leaves profileActivated false, so getUserState
                // reports SignedInForceSelectProfile. A logging session starts only when the flag
                // is set here.
                if (activatedSource == ProfileActivationSource.switchProfile || (activatedSource == ProfileActivationSource.restoreProfile && !currentProfile.isProfilePinLocked()) || activatedSource == ProfileActivationSource.currentProfileDeleted) {
                    Log.d(TAG, "ProfileActivatedSource is %s, mark current profile as activated", activatedSource);
                    profileActivated = true;
                    Logger.INSTANCE.startSession(new ProfileGuid(profileId));
                } else {
                    Log.d(TAG, "%s, keep current profile as NOT activated. Current state: %b", activatedSource.name(), profileActivated);
                }
                // The SDK language follows the matched profile on every successful match, whether
                // or not it was marked activated.
                GamesSdk.getInstance(context).setLanguage(currentProfile.getPrimaryLanguage());
                if (activatedSource == ProfileActivationSource.restoreProfile) {
                    Log.i(TAG, "Re-init existing user on cold start, send check in.");
                    if (currentProfile.isProfilePinLocked()) {
                        Log.i(TAG, "Re-init existing user on cold start, profile is locked.");
                    } else {
                        Log.i(TAG, "Re-init existing user on cold start, profile is NOT locked.");
                    }
                } else {
                    Log.i(TAG, "Login or switch profile, notify others...");
                }
                return;
            }
        }
        currentProfile = null;
        Log.w(TAG, "Activated ProfileId not found in list of user profiles: ");
    }

    /**
     * Update user data. The new data will be saved in local storage, to ensure that it is available on next cold start.
     * @param user The new user data.
     */
    final void setCurrentUser(User user) {
        // A null user is ignored, keeping the previous user and stored JSON. Otherwise the user's
        // toString output is stored under the same key that loadStoredUser later passes to
        // populateUser.
        if (user == null) {
            Log.w(TAG, "new user data is null");
            return;
        }
        currentUser = user;
        String userJson = currentUser.toString();
        if (Log.isLoggable()) Log.i(TAG_SERVICE, "persistUser " + userJson);
        PrefsHelper.putString(context, USERAGENT_USER_DATA, userJson);
    }

    /**
     * Update profiles on login. Also save them in local storage.
     * @param profiles The list of user profiles.
     */
    final void setProfilesOnLogin(List<UserProfile> profiles) {
        // Unlike onProfilesUpdated, this replaces the list without looking up the current profile
        // or carrying gaming fields over.
        if (profiles == null) {
            Log.w(TAG, "new userProfiles data is null");
            return;
        }
        userProfiles = profiles;
        Log.d(TAG, "UserId for current profile: %s", userIdStore.getUserId());
        Log.i(TAG, "New login there is no need to transfer anything.");
        ProfileStore.saveProfiles(context, userProfiles);
    }

    /**
     * Update profiles and save them in local storage. If current profile is deleted from user account, this method
     * will select primary profile as active profile and show the profile gate. On cold start the profile gate is
     * shown if the current profile is pin locked.
     * @param profiles An list of user profiles;
     * @param isColdStart True on application cold start.
     */
    public final void onProfilesUpdated(List<UserProfile> profiles, boolean isColdStart) {
        if (profiles == null) {
            Log.w(TAG, "new userProfiles data is null");
            return;
        }
        userProfiles = profiles;
        Log.d(TAG, "UserId for current profile: %s", userIdStore.getUserId());
        boolean profileDeletedFromAccount = true;
        // The current profile is found by comparing guids with userIdStore's user ID, not with
        // currentProfile. Gaming fields that are null in the fresh entry are copied from the
        // previous currentProfile; for example, a server entry with a null logging ID keeps the
        // old profile's logging ID, while a non-null new value replaces it.
        for (UserProfile profile : profiles) {
            if (profile.getProfileGuid() != null && profile.getProfileGuid().equals(userIdStore.getUserId())) {
                Log.d(TAG, "Current profile found: %s", profile);
                String gamerProfileId = null;
                String loggingId = null;
                String gamerAccessToken = null;
                if (currentProfile != null) {
                    gamerProfileId = currentProfile.getGamerProfileId();
                    loggingId = currentProfile.getLoggingId();
                    gamerAccessToken = currentProfile.getGamerAccessToken();
                }
                if (profile.getLoggingId() != null) {
                    Log.d(TAG, "New current profile logging ID: %s", profile.getLoggingId());
                } else {
                    Log.d(TAG, "Saving current profile logging ID: %s", loggingId);
                    profile.setLoggingId(loggingId);
                }
                if (profile.getGamerProfileId() != null) {
                    Log.d(TAG, "New current profile game profile ID: %s", profile.getGamerProfileId());
                } else {
                    Log.d(TAG, "Saving current profile game profile ID: %s", gamerProfileId);
                    profile.setGamerProfileId(gamerProfileId);
                }
                if (profile.getGamerAccessToken() != null) {
                    Log.d(TAG, "New current profile game access Token received");
                } else {
                    Log.d(TAG, "Saving current profile game access Token");
                    profile.setGamerAccessToken(gamerAccessToken);
                }
                currentProfile = profile;
                profileDeletedFromAccount = false;
                break;
            }
        }
        // No match means the current profile is gone from the list. Without a user, the login UI
        // is shown. With a user, the user ID falls back to the user's guid, that profile is
        // activated as currentProfileDeleted, and the profile gate is shown.
        if (profileDeletedFromAccount) {
            if (currentUser == null) {
                Log.e(TAG, "User not found.");
                platformContext.getUi().showLoginPasswordUi();
            } else {
                Log.i(TAG, "Current profile is deleted from account: %s", currentProfile);
                Log.d(TAG, "Switch to primary profile as for login: %s", currentUser.getUserGuid());
                userIdStore.setUserId(currentUser.getUserGuid());
                Log.d(TAG, "After:: MSLUserCredentialRegistry getUserId: %s ", userIdStore.getUserId());
                activateProfile(userIdStore.getUserId(), ProfileActivationSource.currentProfileDeleted);
                Log.i(TAG, "Display profile gate, so user can select profile they want");
                platformContext.getUi().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
            }
        }
        // Saving happens after the gaming fields were copied into the matched entry, so the stored
        // list includes them.
        ProfileStore.saveProfiles(context, userProfiles);
        // On cold start the gate is shown when the current profile is pin locked or ProfileStore
        // reports that a gate is required; a null current profile skips the check.
        if (isColdStart && currentProfile != null && (currentProfile.isProfilePinLocked() || ProfileStore.isGateRequired(currentProfile))) {
            Log.i(TAG, "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            platformContext.getUi().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public final void checkPinLockOnColdStart(boolean isColdStart) {
        // currentProfile is dereferenced without a null check, so callers must have a current
        // profile set whenever isColdStart is true.
        if (isColdStart && (currentProfile.isProfilePinLocked() || ProfileStore.isGateRequired(currentProfile))) {
            Log.i(TAG, "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            platformContext.getUi().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public final UserIdStore getUserIdStore() {
        return userIdStore;
    }

    final User getCurrentUser() {
        return currentUser;
    }

    final UserProfile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * @return True if current profile is known to MSL
     */
    final boolean isCurrentProfileKnownToMsl() {
        // Returns false without a current profile or without its guid; otherwise MSL decides by
        // the profile guid.
        if (currentProfile == null) {
            return false;
        }
        if (currentProfile.getProfileGuid() == null) {
            return false;
        }
        return ((MslAgent) serviceProvider.getService("msl")).isKnownUser(currentProfile.getProfileGuid());
    }

    public final List<UserProfile> getProfiles() {
        return userProfiles;
    }

    public final String getCurrentProfileId() {
        return currentProfileId;
    }

    /**
     * Find user profile, if exists in list of user profiles.
     * @param profileId The profile Id to find.
     * @return The UserProfile data, or null.
     */
    final UserProfile findProfile(final String profileId) {
        // Null or empty ids and a null list return null. Null entries are skipped, and matching
        // uses exact equals rather than upsertProfile's isSameGuid.
        if (userProfiles == null || Strings.isEmpty(profileId)) {
            return null;
        }
        for (UserProfile p : userProfiles) {
            if (p != null && profileId.equals(p.getProfileGuid())) {
                return p;
            }
        }
        return null;
    }

    final UserAgent.UserState getUserState() {
        // No current profile gives NotSignedIn. An unlocked or already activated profile is
        // SignedIn only when its gaming profile ID, logging ID and access token are all non-null.
        // Any missing one, or a pin-locked profile not yet activated, gives
        // SignedInForceSelectProfile.
        if (currentProfile == null) {
            return UserAgent.UserState.NotSignedIn;
        }
        final boolean isPinLocked = currentProfile.isProfilePinLocked();
        if (!isPinLocked || profileActivated) {
            // Signed in only when all gaming data of the current profile is present
            if (currentProfile.getGamerProfileId() == null || currentProfile.getLoggingId() == null || currentProfile.getGamerAccessToken() == null) {
                return UserAgent.UserState.SignedInForceSelectProfile;
            }
            return UserAgent.UserState.SignedIn;
        } else {
            return UserAgent.UserState.SignedInForceSelectProfile;
        }
    }

    final void onProfileDataFetched(String profileId, UserProfile profile) {
        // The user ID is set first, so a later onProfilesUpdated matches the new profile. The
        // profile is upserted before activation so that activateProfile finds it in the list. With
        // a null profile, activation uses profileId and clears currentProfile if that guid is not
        // listed.
        userIdStore.setUserId(profileId);
        Log.d(TAG, "handleProfileDataFetched:: new profile %s, update...", profileId);
        if (profile != null) {
            upsertProfile(profile);
        }
        if (profile != null) {
            Log.d(TAG, "handleProfileDataFetched:: set language to %s ", profile.getPrimaryLanguage());
            GamesSdk.getInstance(context).setLanguage(profile.getPrimaryLanguage());
        }
        currentProfile = profile;
        Log.d(TAG, "Set new profile %s", profile);
        activateProfile(profile != null ? profile.getProfileGuid() : profileId, ProfileActivationSource.switchProfile);
    }

    /**
     * Removes the stored profiles, user and current profile ID entries, together with the logged in status.
     */
    final void reportUserData() {
        // Passes the three preference keys to ExtLogger for removal and records the logged-in
        // status event, then calls send; in-memory fields are left as they are.
        ExtLogger ml = new ExtLogger(context);
        ml.removeKey(USERAGENT_USERPROFILES_DATA);
        ml.removeKey(USERAGENT_USER_DATA);
        ml.removeKey(USERAGENT_CURRENT_PROFILE_ID);
        ml.logEvent(EVENT_USER_STATUS_LOGGEDIN);
        ml.send();
    }

    final void onLogout(UserAgent.LogoutReason reason) {
        Log.d(TAG, "onLogout:: %s", reason);
        // Clears the user ID, current profile, profile list, current user and activation flag, so
        // getUserState returns NotSignedIn afterwards.
        userIdStore.clear();
        currentProfile = null;
        userProfiles = null;
        currentUser = null;
        profileActivated = false;

        // For any reason other than SharedLogout, a LogoutStoreBlob is written with the current
        // time as both sign-out and creation time and this app's package name as writer.
        if (reason != UserAgent.LogoutReason.SharedLogout) {
            Log.i(TAG, "onLogout:: updating shared logout time.");
            NgpStoreApi storeApi = serviceProvider.getNgpStoreApi();
            NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
            blob.sharedSignOutTime = System.currentTimeMillis();
            blob.creationTimeInMs = blob.sharedSignOutTime;
            blob.writer = context.getPackageName();
            storeApi.writeLogoutStore(blob);
        } else {
            Log.i(TAG, "onLogout:: not writing shared logout time");
        }
    }

    final String getPackageName() {
        return context.getPackageName();
    }

    final boolean isProfileActivated() {
        return profileActivated;
    }

    final void saveUserData(String profileId, String data) {
        userDataStore.save(profileId, data);
    }

    final String getPinLockedValue(UserProfile userProfile) {
        // Unlocked profiles give null without reading the store; pin-locked ones return whatever
        // was saved under their guid.
        if (userProfile.isProfilePinLocked()) {
            return userDataStore.load(userProfile.getProfileGuid());
        }
        return null;
    }
}
