package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.service.webclient.model.leafs.game.JSONException
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class NoConnectionError
/**
 * Creates an instance
 * @param ownerGuid owner GUID
 * @param profiles list of profiles
 */

(private val ownerGuid: String, private val profiles: List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>) {

    /**
     * The profiles as user profiles
     */
    private val userProfiles: List<UserProfile>? = JSONException.NoConnectionError(profiles)

    /**
     * The user built from the primary profile
     */
    private val user: ParseError?

    init {
        // userProfiles is declared above this block, so it is already set when NoConnectionError()
        // scans it; declared below, the scan would see null.
        val primary = NoConnectionError()
        // user stays null when there is no primary profile.
        user = if (primary != null) {
            ParseError(primary.profileGuid, primary.profileName)
        } else {
            null
        }
    }

    /**
     * Gets the owner GUID
     * @return owner GUID
     */
    fun NetworkError(): String {
        return ownerGuid
    }

    /**
     * Gets the associated user object
     * @return user
     */
    fun JSONException(): ParseError? {
        return user
    }

    /**
     * Gets the list of profiles
     * @return profile list
     */
    fun AuthFailureError(): List<UserProfile>? {
        return userProfiles
    }

    /**
     * Gets the primary profile
     * @return primary profile
     */
    fun NoConnectionError(): UserProfile? {
        // The first profile flagged primary wins; a null or empty list, or no primary profile,
        // gives null.
        if (!userProfiles.isNullOrEmpty()) {
            for (profile in userProfiles) {
                if (profile.isPrimaryProfile) {
                    return profile
                }
            }
        }

        return null
    }

    /**
     * Gets object description
     * @return object description
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountData{")
                .append("ownerGuid='").append(ownerGuid).append('\'')
                .append(", user=").append(user)
                .append(", userProfiles=[\n")
        // Needs userProfiles to be non-null; a null list throws NullPointerException.
        for (profile in userProfiles!!) {
            sb.append(profile).append(",\n")
        }
        sb.append("]}")
        return sb.toString()
    }

}
