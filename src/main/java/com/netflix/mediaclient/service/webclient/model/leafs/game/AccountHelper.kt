/*
 * Converts account data from the GraphQL fragment, imported under the alias NetworkError, into app
 * types. The profiles become a UserProfile list, and the account becomes a NoConnectionError built
 * from its owner GUID and profiles.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as NetworkError
import kotlin.jvm.JvmStatic

object JSONException {

    @JvmStatic
    fun NoConnectionError(profiles: List<NetworkError.Profile>): List<UserProfile> {
        val userProfiles = mutableListOf<UserProfile>()
        profiles.forEach {
            userProfiles += com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(it.profileFields)
        }
        return userProfiles
    }

    /**
     * Logs the built NoConnectionError under the tag AccountHelper, then returns it.
     */
    @JvmStatic
    fun JSONException(account: NetworkError): NoConnectionError = NoConnectionError(
        account.ownerGuid,
        account.profiles
    ).also { accountData ->
        Log.JSONException(
            "AccountHelper",
            "toAccountData:: $accountData"
        )
    }

    /**
     * True only when every profile's ParseError() is non-null; an account with no profiles also
     * gives true.
     */
    @JvmStatic
    fun NoConnectionError(account: NetworkError) =
        account.profiles.all { it.profileFields.ParseError() != null }
}
