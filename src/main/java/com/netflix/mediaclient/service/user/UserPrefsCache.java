/*
 * Loads a flat string-to-string map from a single shared preference that holds a JSON object. The
 * load happens once, at construction, and fills the prefs map.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.MessageChecks;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserPrefsCache {
    static String prefKey;
    static String emptyMessage;
    static String parseErrorMessage;
    static String tag;
    public final HashMap<String, String> prefs = new HashMap<>();
    public final Context context;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        prefKey = ShortInitLoading.decode("");
        parseErrorMessage = ShortInitLoading.decode("");
        emptyMessage = ShortInitLoading.decode("");
        tag = ShortInitLoading.decode("");
    }

    public UserPrefsCache(Context context) {
        this.context = context;
        load();
    }

    public final void load() {
        String a = PreferenceUtils.getString(this.context, prefKey, null);
        // If the preference is missing or empty, the map stays empty and nothing is logged.
        if (MessageChecks.isEmpty(a)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(a);
            JSONArray names = jSONObject.names();
            // names() returns null for an object with no keys, so both null and zero length mean
            // there is nothing to load.
            if (names != null && names.length() >= 1) {
                for (int i2 = 0; i2 < names.length(); i2++) {
                    String string = names.getString(i2);
                    // If a read throws partway through, the catch below logs it, but entries
                    // already added stay in the map.
                    this.prefs.put(string, jSONObject.getString(string));
                }
                return;
            }
            Log.debug(tag, emptyMessage);
        } catch (Throwable th) {
            // Catching Throwable keeps bad stored JSON from failing the constructor.
            Log.error(tag, parseErrorMessage, th);
        }
    }
}
