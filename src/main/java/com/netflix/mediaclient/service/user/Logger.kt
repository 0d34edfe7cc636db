package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.ParseError
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Small steps of the user agent's sign-in and shared sign-out check (the object was missing from the tree; written
 * from its callers in the user agent): whether another app signed out after this one signed in, and telling the
 * callers on the main thread.
 */
internal object Logger {
    /** Whether [profile] has no handle yet, so the handle screen follows its selection. */
    @JvmStatic
    fun needsHandle(profile: com.netflix.mediaclient.servicemgr.interface_.user.UserProfile?): Boolean =
        profile != null && profile.fullHandle.isNullOrEmpty()

    /** The preference the user agent stamps with the time of each sign-in it starts. */
    private const val LOGOUT_SERVICED_TIME = "pref_ngp_logout_serviced_time"

    /** Whether [logoutStore] records a sign-out made elsewhere after the last sign-in started here. */
    @JvmStatic
    fun isLoggedOutElsewhere(context: Context, logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
        if (logoutStore == null) {
            return false
        }
        val servicedTime = com.netflix.mediaclient.util.PreferenceUtils.prefs(context).getLong(LOGOUT_SERVICED_TIME, 0L)
        return logoutStore.sharedSignOutTime > servicedTime
    }

    /** Tells [callback] on the main thread whether the user signed out elsewhere. */
    @JvmStatic
    fun notifySharedLogoutCheckDone(handler: Handler, loggedOutElsewhere: Boolean, callback: UserAgent.SharedLogoutCheckCallback) {
        handler.post { callback.onSharedLogoutCheckDone(loggedOutElsewhere) }
    }

    /** Tells [callback] on the main thread how the sign-in ended, with the signed-in user if there is one. */
    @JvmStatic
    fun notifyLoginComplete(handler: Handler, status: Status, user: ParseError?, callback: UserAgentCallback?) {
        handler.post { callback?.onLoginComplete(status, user?.userGuid, user?.userName) }
    }
}
