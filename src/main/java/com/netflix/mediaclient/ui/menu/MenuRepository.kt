/*
 * Defines the menu's data operations: refreshing, listing and selecting profiles with an optional
 * PIN, logging out, and reading the ESN and version strings. Five operations report through
 * callbacks, createAutoLoginToken suspends, and the version getters return directly.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.h.b.ParseError

interface MenuRepository {
    fun refreshProfiles(onResponse: (Status?) -> Unit)

    fun clear()

    fun getProfilesList(onResponse: (Status?, List<UserProfile>, UserProfile?) -> Unit)

    fun selectProfile(
        profileGuid: String?,
        pin: String?,
        onResponse: (Status?, UserProfile?) -> Unit
    )

    suspend fun createAutoLoginToken(): ParseError.JSONException

    fun getEsn(onResponse: (String?) -> Unit)

    fun logout(onResponse: (Status?, String?) -> Unit)

    fun getGameAppVersion(context: Context): String?

    fun getNgpUserVersion(): String?
}
