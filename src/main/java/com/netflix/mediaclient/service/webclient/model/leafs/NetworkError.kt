/*
 * Holds one user profile as a UserProfile and builds it from one of two sources: a GraphQL profile
 * fragment or a JSONObject. toString writes the profile back out as JSON using the same companion
 * keys, and the JSONObject constructor reads every key toString writes, so the string output can
 * be parsed back. Both constructors fill private backing fields that the overridden properties
 * read. Several of those properties also have setters. The two sources treat missing handle
 * configuration data differently: the fragment path skips it, while the JSON path fills in
 * defaults.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.reinitForVppa
import org.json.JSONException
import org.json.JSONObject

class NetworkError : UserProfile {

    private var avatarUrlValue: String? = null
    private var profileGuidValue: String? = null
    private var profileNameValue: String? = null
    private var isPrimaryValue: Boolean = false
    private var isPinLockedValue: Boolean = false
    private var isKidsValue: Boolean = false
    private var primaryLanguageValue: String? = null
    private var gamerProfileIdValue: String? = null
    private var loggingIdValue: String? = null
    private var gamerAccessTokenValue: String? = null
    private var handleConfig: HandleConfiguration? = null
    private var fullHandleValue: String? = null
    /**
     * Both constructors assign this. The JSON path falls back to "BADUCID" when the key is missing
     * or null.
     */
    override lateinit var ucid: String

    override val avatarUrl: String?
        get() = avatarUrlValue

    override val isPrimaryProfile: Boolean
        get() = isPrimaryValue

    override val isProfilePinLocked: Boolean
        get() = isPinLockedValue

    override val isKidsProfile: Boolean
        get() = isKidsValue

    override var gamerProfileId: String?
        get() = gamerProfileIdValue
        set(value) {
            gamerProfileIdValue = value
        }

    override var loggingId: String?
        get() = loggingIdValue
        set(value) {
            loggingIdValue = value
        }

    override var gamerAccessToken: String?
        get() = gamerAccessTokenValue
        set(value) {
            gamerAccessTokenValue = value
        }

    override var fullHandle: String?
        get() = fullHandleValue
        set(value) {
            fullHandleValue = value
        }

    override var handleConfiguration: HandleConfiguration?
        get() = handleConfig
        set(value) {
            handleConfig = value
        }

    override val primaryLanguage: String?
        get() = primaryLanguageValue

    /**
     * Reading this throws when the constructor left the name null, for example from JSON without a
     * "name" value.
     */
    override val profileName: String
        get() = profileNameValue!!

    /**
     * Throws in the same way when there is no guid. toString reads this first.
     */
    override val profileGuid: String
        get() = profileGuidValue!!

    /**
     * Copies the fragment's fields directly. Nullable flags become false, and nested values are
     * reached through safe calls, so any missing link leaves that field null.
     */
    constructor(profile: reinitForVppa) {

        profileGuidValue = profile.guid
        ucid = profile.userId
        profileNameValue = profile.name
        isPrimaryValue = profile.isAccountOwner ?: false
        isPinLockedValue = profile.isPinLocked ?: false
        isKidsValue = profile.isKids ?: false
        primaryLanguageValue = profile.primaryLanguage
        val p: reinitForVppa.NoConnectionError? = profile.avatar
        avatarUrlValue = p?.url
        val h: reinitForVppa.Request? = profile.publicIdentity
        val x: reinitForVppa.NetworkError? = h?.handle
        val v = x?.fullHandle
        // Assigned through the property setter, so it lands in fullHandleValue.
        fullHandle = v

        // A chain of safe calls through the identity configuration. A null at any step makes hcI
        // null, and the configuration is then skipped.
        val HC : reinitForVppa.ServerError? = profile.publicIdentityConfiguration
        val hh = HC?.onUPIConfiguration
        val HCC = hh?.handleConfiguration
        val hcI = HCC?.onUPIHandleConfiguration



        // handleConfiguration stays null unless the first three values are non-null;
        // isHandleRequired is passed on unchecked.
        if (hcI != null && hcI.handleMinLength != null && hcI.handleMaxLength != null && hcI.handlePattern != null) {
            handleConfiguration = HandleConfiguration(hcI.handleMinLength, hcI.handleMaxLength, hcI.handlePattern, hcI.isHandleRequired)
        }


    }

    constructor(profileJSONObject: JSONObject) {
        // A JSONException from any getter, for example a wrong type, stops the remaining
        // assignments. Fields already set keep their values, and later ones keep their defaults.
        try {
            profileGuidValue = if (!profileJSONObject.isNull(PROP_GUID)) profileJSONObject.getString(PROP_GUID) else null
            profileNameValue = if (!profileJSONObject.isNull(PROP_NAME)) profileJSONObject.getString(PROP_NAME) else null
            // isNull is true both for a missing key and for JSON null, so an absent flag becomes
            // false.
            isPrimaryValue = if (!profileJSONObject.isNull(PROP_IS_PRIMARY)) profileJSONObject.getBoolean(PROP_IS_PRIMARY) else false
            isPinLockedValue = if (!profileJSONObject.isNull(PROP_IS_PIN_LOCKED)) profileJSONObject.getBoolean(PROP_IS_PIN_LOCKED) else false
            isKidsValue = if (!profileJSONObject.isNull(PROP_IS_KIDS)) profileJSONObject.getBoolean(PROP_IS_KIDS) else false

            // The avatar URL is read only from a nested object. With no "avatar" object,
            // avatarUrlValue stays null.
            val avatarJSONObject: JSONObject? = if (!profileJSONObject.isNull(PROP_AVATAR)) profileJSONObject.getJSONObject(PROP_AVATAR) else null
            if (avatarJSONObject != null) {
                avatarUrlValue = if (!avatarJSONObject.isNull(AVATAR_URL)) avatarJSONObject.getString(AVATAR_URL) else null
            }

            gamerProfileId = if (!profileJSONObject.isNull(PROP_PROFILE_GAMING_ID)) profileJSONObject.getString(PROP_PROFILE_GAMING_ID) else null
            gamerAccessToken = if (!profileJSONObject.isNull(PROP_GAMER_ACCESS_TOKEN)) profileJSONObject.getString(PROP_GAMER_ACCESS_TOKEN) else null
            loggingId = if (!profileJSONObject.isNull(PROP_PROFILE_LOGGING_ID)) profileJSONObject.getString(PROP_PROFILE_LOGGING_ID) else null

            primaryLanguageValue = if (!profileJSONObject.isNull(PRIMARY_LANGUAGE)) profileJSONObject.getString(PRIMARY_LANGUAGE) else null
            fullHandle = if (!profileJSONObject.isNull(PROP_FULL_HANDLE)) profileJSONObject.getString(PROP_FULL_HANDLE) else null
            // An absent ucid becomes the literal "BADUCID", never null.
            ucid = if (!profileJSONObject.isNull(PROP_UCID)) profileJSONObject.getString(PROP_UCID) else "BADUCID"

            // Unlike the fragment constructor, a configuration is built whenever this object is
            // present.
            val hcJSONObject: JSONObject? = if (!profileJSONObject.isNull(PROP_HANDLE_CONFIG)) profileJSONObject.getJSONObject(PROP_HANDLE_CONFIG) else null
            if (hcJSONObject != null) {

                // Missing lengths become -1. For example, {"handlePattern":"a"} yields min -1, max
                // -1 and isHandleRequired false.
                val minHandleLength = if (!hcJSONObject.isNull(PROP_MIN_HANDLE_LENGTH)) hcJSONObject.getInt(PROP_MIN_HANDLE_LENGTH) else -1
                val maxHandleLength = if (!hcJSONObject.isNull(PROP_MAX_HANDLE_LENGTH)) hcJSONObject.getInt(PROP_MAX_HANDLE_LENGTH) else -1
                val handlePattern = if (!hcJSONObject.isNull(PROP_HANDLE_PATTERN)) hcJSONObject.getString(PROP_HANDLE_PATTERN) else null
                val isHandleRequired = if (!hcJSONObject.isNull(PROP_IS_HANDLE_REQUIRED)) hcJSONObject.getBoolean(PROP_IS_HANDLE_REQUIRED) else false
                handleConfiguration = HandleConfiguration(minHandleLength, maxHandleLength, handlePattern!!, isHandleRequired)
            }
        } catch (ex: JSONException) {
            // The profile is still constructed and holds whatever was parsed before the failure.
            Log.NoConnectionError("UserProfile", ex, "Failed to extract data")
        }

    }


    /**
     * Builds the JSON that the JSONObject constructor reads back. guid, name, the three flags and
     * ucid are always written, and optional strings are written only when
     * removeContext.NoConnectionError passes for them. Only JSONException is caught, so a null
     * guid or name throws out of this method.
     */
    override fun toString(): String {
        val reason = JSONObject()
        try {
            // guid
            reason.put(PROP_GUID, profileGuid)

            // profileGamingId
            if (removeContext.NoConnectionError(gamerProfileId)) {
                reason.put(PROP_PROFILE_GAMING_ID, gamerProfileId)
            }

            // profileLoggingId
            if (removeContext.NoConnectionError(loggingId)) {
                reason.put(PROP_PROFILE_LOGGING_ID, loggingId)
            }

            // gamerAccessToken
            if (removeContext.NoConnectionError(gamerAccessToken)) {
                reason.put(PROP_GAMER_ACCESS_TOKEN, gamerAccessToken)
            }

            // name
            reason.put(PROP_NAME, profileName)

            // isPrimary
            reason.put(PROP_IS_PRIMARY, isPrimaryProfile)

            // isPinLocked
            reason.put(PROP_IS_PIN_LOCKED, isProfilePinLocked)

            // isKids
            reason.put(PROP_IS_KIDS, isKidsProfile)

            // primaryLanguage
            if (removeContext.NoConnectionError(primaryLanguage)) {
                reason.put(PRIMARY_LANGUAGE, primaryLanguage)
            }

            // avatar
            if (removeContext.NoConnectionError(avatarUrl)) {
                // The nested object is added first and filled afterwards. put stores the object
                // itself, so the url still appears in the output.
                val avatarJSONObject = JSONObject()
                reason.put(PROP_AVATAR, avatarJSONObject)
                avatarJSONObject.put(AVATAR_URL, avatarUrl)
            }

            // fullHandle
            if (removeContext.NoConnectionError(fullHandle)) {
                reason.put(PROP_FULL_HANDLE, fullHandle)
            }

            // ucid
            reason.put(PROP_UCID, ucid)

            // handleConfiguration
            val hc = handleConfiguration
            // A null configuration writes no "handleConfiguration" key, and reading it back then
            // leaves the property null.
            if (hc != null) {
                val hcObj = JSONObject()
                hcObj.put(PROP_MIN_HANDLE_LENGTH, hc.minLength)
                hcObj.put(PROP_MAX_HANDLE_LENGTH, hc.maxLength)
                hcObj.put(PROP_HANDLE_PATTERN, hc.pattern)
                hcObj.put(PROP_IS_HANDLE_REQUIRED, hc.isHandleRequired)
                reason.put(PROP_HANDLE_CONFIG, hcObj)
            }

        } catch (e: JSONException) {
            Log.AuthFailureError("UserProfile", e, "failed in json string")
        }

        // the access token is kept out of the log
        val loggedJSONObject = JSONObject(reason.toString())
        loggedJSONObject.remove(PROP_GAMER_ACCESS_TOKEN)
        Log.JSONException("UserProfile", "user string=" + loggedJSONObject.toString())
        // The returned string still contains gamerAccessToken. Only the logged copy drops it.
        return reason.toString()
    }

    /**
     * These keys are shared by the JSONObject constructor and toString. Changing one changes both
     * the parsed and the written format.
     */
    companion object {
        private const val PROP_GUID = "guid"
        private const val PROP_NAME = "name"
        private const val PROP_IS_PRIMARY = "isPrimary"
        private const val PROP_IS_PIN_LOCKED = "isPinLocked"
        private const val PROP_IS_KIDS = "isKids"
        private const val PROP_AVATAR = "avatar"
        private const val AVATAR_URL = "url"
        private const val PROP_PROFILE_GAMING_ID = "profileGamingId"
        private const val PROP_GAMER_ACCESS_TOKEN = "gamerAccessToken"
        private const val PROP_PROFILE_LOGGING_ID = "profileLoggingId"
        private const val PRIMARY_LANGUAGE = "primaryLanguage"
        private const val PROP_FULL_HANDLE = "fullHandle"
        private const val PROP_UCID = "ucid"
        private const val PROP_HANDLE_CONFIG = "handleConfiguration"
        private const val PROP_MIN_HANDLE_LENGTH = "minHandleLength"
        private const val PROP_MAX_HANDLE_LENGTH = "maxHandleLength"
        private const val PROP_HANDLE_PATTERN = "handlePattern"
        private const val PROP_IS_HANDLE_REQUIRED = "isHandleRequired"
    }

}
