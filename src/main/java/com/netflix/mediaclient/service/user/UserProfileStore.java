/*
 * Static helpers for the user service. They persist profiles as a JSON array of each profile's
 * string form under one preference key and parse them back into UserProfileImpl objects. They also
 * read a stored user preference, post a login result to a handler, and check whether a profile
 * still needs a handle. parseProfiles reads each element's text as a JSON object, so the round
 * trip depends on a profile's toString producing JSON. Keys and log text come from
 * SsoStoreManager.decode.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.MessageChecks;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class UserProfileStore {
    static String tag;
    static String savingProfilesMessage;
    static String parsedProfileMessage;
    static String parseErrorMessage;
    static String userPrefKey;
    static String profilesKey;
    static String parsingMessage;

    static {
        initStrings(false);
    }

    public static String readUserPref(Context context) {
        return PreferenceUtils.getString(context, userPrefKey, null);
    }

    public static void postLoginComplete(final Handler handler, final Status status, final User user, final UserAgentCallback userAgentCallback) {
        // With no callback there is nothing to notify, and the handler is never used.
        if (userAgentCallback == null) {
            return;
        }
        // The callback runs on the handler's thread, not on the caller's.
        handler.post(() -> {
            // A success status with a null user still reports null for both the user guid and the
            // profile name.
            if (status.isSucceeded() && user != null) {
                userAgentCallback.onLoginComplete(status, user.getUserGuid(), user.getProfileName());
            } else {
                userAgentCallback.onLoginComplete(status, null, null);
            }
        });
    }

    public static void saveProfiles(Context context, List<UserProfile> list) {
        JSONArray jSONArray = new JSONArray();
        // A null list saves an empty array, just like an empty list does.
        if (list != null) {
            for (UserProfile userProfile : list) {
                jSONArray.put(userProfile.toString());
            }
        }
        Log.debug(tag, savingProfilesMessage + jSONArray);
        PreferenceUtils.putString(context, profilesKey, jSONArray.toString());
    }

    public static boolean isHandleMissing(UserProfile userProfile) {
        if (userProfile == null) {
            return false;
        }
        HandleConfiguration handleConfig = userProfile.getHandleConfiguration();
        // The result is true only for a profile that has an empty full handle and a handle
        // configuration requiring one. For example, a profile with handle "x" returns false
        // whatever its configuration says.
        if (!TextUtils.isEmpty(userProfile.getFullHandle()) || handleConfig == null) {
            return false;
        }
        return handleConfig.isHandleRequired();
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        profilesKey = SsoStoreManager.decode("");
        tag = SsoStoreManager.decode("");
        parsingMessage = SsoStoreManager.decode("");
        parseErrorMessage = SsoStoreManager.decode("");
        parsedProfileMessage = SsoStoreManager.decode("");
        savingProfilesMessage = SsoStoreManager.decode("");
        userPrefKey = SsoStoreManager.decode("");
    }

    public static ArrayList<UserProfile> parseProfiles(String str) {
        Log.debug(tag, parsingMessage + str);
        // Empty input returns null, while a valid empty array returns an empty list, so callers
        // must handle both.
        if (MessageChecks.isEmpty(str)) {
            return null;
        }
        ArrayList<UserProfile> arrayList = new ArrayList<>();
        try {
            // The cast assumes the top-level JSON value is an array; any other value makes it
            // throw ClassCastException, which the catch below does not handle.
            JSONArray jSONArray = (JSONArray) new JSONTokener(str).nextValue();
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                String obj = jSONArray.opt(i2).toString();
                UserProfileImpl userProfileImpl = new UserProfileImpl(new JSONObject(obj));
                // This check skips building the log string when debug logging is off.
                if (Log.debugEnabled) {
                    Log.debug(tag, parsedProfileMessage + userProfileImpl);
                }
                arrayList.add(userProfileImpl);
            }
        } catch (JSONException e2) {
            Log.warn(tag, parseErrorMessage + e2);
        }
        return arrayList;
    }
}
