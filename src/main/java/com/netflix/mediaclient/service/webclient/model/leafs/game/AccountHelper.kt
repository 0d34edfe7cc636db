package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError
import kotlin.jvm.JvmStatic

object AccountHelper {

    @JvmStatic
    fun toUserProfiles(profiles: List<NetworkError.JSONException>): List<UserProfile> {
        val userProfiles = mutableListOf<UserProfile>()
        // Keeps input order; an empty list gives an empty result.
        profiles.forEach {
            userProfiles += com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(it.NetworkError())
        }
        return userProfiles
    }

    @JvmStatic
    fun toAccountData(account: NetworkError): NoConnectionError = NoConnectionError(
        account.AuthFailureError(),
        account.NetworkError()
    ).also { accountData ->
        Log.JSONException(
            "AccountHelper",
            "toAccountData:: $accountData"
        )
    }

    @JvmStatic
    fun allProfilesHaveDetails(account: NetworkError) =
        account.NetworkError().all { it.NetworkError().ParseError() != null }
}
