/*
 * Stores a UserDataResponse as JSON through PreferenceUtils and keeps one in-memory copy of it.
 * getSettings fills that copy on first call through loadSettings. loadSettings parses the stored
 * JSON and merges it over defaultSettings, or returns defaultSettings when nothing is stored or
 * parsing fails. saveSettings writes JSON but leaves cachedSettings as it was, so a caller that
 * needs the new value in memory must assign the cache itself. Failures go to the shared
 * ErrorLogger.
 */
package app.session2

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PreferenceUtils
import q5.Prefs
import q5.Limits
import q5.FeatureFlag
import q5.FeatureSet
import q5.UserDataResponse
import v5.FeatureType
import v5.MenuSource
import v5.SettingMode

class DeviceSettingsStore(
    @JvmField val context: Context,
) {
    /**
     * Assigned by getSettings on first use or directly by PlatformUserAgent.applySettingsAction;
     * reading it before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var cachedSettings: UserDataResponse

    fun getSettings(): UserDataResponse {
        if (!::cachedSettings.isInitialized) {
            cachedSettings = loadSettings()
        }
        return cachedSettings
    }

    /**
     * A null argument is ignored. If serialization throws, the error is logged and nothing is
     * written.
     */
    fun saveSettings(settings: UserDataResponse?) {
        val setMessage = PlatformUserAgent.decodeString("")
        if (settings == null) return
        try {
            val json = JsonUtils.gson.toJson(settings)
            Log.debug(PlatformUserAgent.decodeString(""), setMessage + json)
            PreferenceUtils.putString(context, PlatformUserAgent.decodeString(""), json)
        } catch (e: Exception) {
            logger.logError(PlatformUserAgent.decodeString("") + settings, e)
        }
    }

    fun loadSettings(): UserDataResponse {
        // A missing key gives null, which becomes an empty string, so the check below treats a
        // missing key and an empty stored string the same way.
        val json = PreferenceUtils.getString(context, PlatformUserAgent.decodeString(""), null as String?) ?: ""
        if (json.isNotEmpty()) {
            val readMessage = PlatformUserAgent.decodeString("") + json
            Log.debug(PlatformUserAgent.decodeString(""), readMessage)
            try {
                val settings: UserDataResponse = JsonUtils.gson.fromJson(json, UserDataResponse::class.java)
                // Nulls left by fields absent from the stored JSON are filled in before the result
                // is returned.
                return mergeSettings(settings, defaultSettings)
            } catch (e: Exception) {
                // Unparseable JSON is logged and the defaults are returned; the bad stored value
                // is not removed.
                logger.logError(PlatformUserAgent.decodeString("") + json, e)
            }
        }
        return defaultSettings
    }

    companion object {
        @JvmField
        val logger = ErrorLogger()

        /**
         * Returned whenever nothing valid is stored, and it supplies the prefs in mergeSettings.
         * It is a single object shared by every store.
         */
        @JvmField
        val defaultSettings = UserDataResponse(
            Prefs(
                false,
                false,
                false,
                emptyList(),
            ),
            Limits(
                100,
                0,
                0,
                0,
                0,
                0,
            ),
            MenuSource.OFFLINE_MENU,
            SettingMode.NONE,
            false,
            false,
            true,
            true,
            FeatureSet(
                listOf(
                    FeatureFlag(
                        FeatureType.SOCIAL,
                        false,
                    ),
                ),
            ),
        )

        // Fills values missing from the stored settings; prefs fall back to the defaults.
        @JvmStatic
        fun mergeSettings(settings: UserDataResponse, fallback: UserDataResponse): UserDataResponse {
            val prefs = settings.prefs
            // Prefs are merged field by field against defaultSettings.prefs, not against fallback.
            // For example, stored prefs (true, null, null, null) become (true, false, false,
            // emptyList()); if prefs are missing entirely, the default Prefs object is used as is.
            val mergedPrefs = if (prefs != null) {
                // The !! holds because defaultSettings is built with a non-null Prefs.
                val defPrefs = defaultSettings.prefs!!
                Prefs(
                    prefs.primaryFlag ?: defPrefs.primaryFlag,
                    prefs.secondaryFlag ?: defPrefs.secondaryFlag,
                    prefs.tertiaryFlag ?: defPrefs.tertiaryFlag,
                    prefs.entries ?: defPrefs.entries,
                )
            } else {
                defaultSettings.prefs
            }

            // Each top-level field takes fallback's value only when the stored one is null. The
            // feature set is rebuilt every time with SOCIAL disabled, whatever was stored.
            return UserDataResponse(
                mergedPrefs,
                settings.limits ?: fallback.limits,
                settings.menuSource ?: fallback.menuSource,
                settings.settingMode ?: fallback.settingMode,
                settings.primaryFlag ?: fallback.primaryFlag,
                settings.secondaryFlag ?: fallback.secondaryFlag,
                settings.tertiaryFlag ?: fallback.tertiaryFlag,
                settings.quaternaryFlag ?: fallback.quaternaryFlag,
                FeatureSet(listOf(FeatureFlag(FeatureType.SOCIAL, false))),
            )
        }
    }
}
