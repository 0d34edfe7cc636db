package com.netflix.nfgsdk.internal.storage

import app.agent2.AgentProvider
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The NGP store that the maker's apps on a device share (the interface was missing from the tree; written from its
 * creation by AgentRegistry and its callers in the user agent): the last sign-out and the shared SSO token.
 */
interface NgpStoreApi {
    /** Reads the record of the last sign-out; [callback] gets it when it is valid, else null. */
    fun readLogoutStore(callback: NoConnectionError<LogoutStoreBlob>)

    /** Records a sign-out for the other apps to see. */
    fun writeLogoutStore(blob: LogoutStoreBlob)

    /** Reads the shared SSO token; [callback] gets it when it is valid, else null. */
    fun readSsoStore(callback: NoConnectionError<NgpSsoStoreBlob>)

    /** Shares an SSO token (a null token removes it). */
    fun writeSsoStore(blob: NgpSsoStoreBlob)

    /** Gets what a read found; [isResponseValid] decides whether it is handed on or null is. */
    interface NoConnectionError<T> {
        fun onNgpStoreReadDone(value: T?)

        fun isResponseValid(value: T?): Boolean
    }

    /** A sign-out, when it was made and by which app. */
    class LogoutStoreBlob {
        @JvmField var sharedSignOutTime: Long = 0L
        @JvmField var creationTimeInMs: Long = 0L
        @JvmField var writer: String? = null
    }

    /** A shared SSO token, when it was made and by which app. */
    class NgpSsoStoreBlob {
        @JvmField var ssoToken: String? = null
        @JvmField var creationTimeInMs: Long = 0L
        @JvmField var writer: String? = null
    }

    companion object {
        /** The store for this client; the agent provider is where the store finds the agents it reports to. */
        @JvmStatic
        fun createNgpStoreApi(context: PlatformClientContext, provider: AgentProvider): NgpStoreApi =
            PreferencesNgpStore(context.getAndroidContext())
    }
}

/**
 * The store kept in this app's preferences: the content provider the maker's apps share it through is not in the
 * tree, so only this app reads what it wrote.
 */
private class PreferencesNgpStore(private val context: android.content.Context) : NgpStoreApi {
    private val prefs get() = context.getSharedPreferences("ngp_store", android.content.Context.MODE_PRIVATE)

    override fun readLogoutStore(callback: NgpStoreApi.NoConnectionError<NgpStoreApi.LogoutStoreBlob>) {
        val blob = prefs.getString("logout", null)?.let { json ->
            val o = org.json.JSONObject(json)
            NgpStoreApi.LogoutStoreBlob().apply {
                sharedSignOutTime = o.optLong("sharedSignOutTime")
                creationTimeInMs = o.optLong("creationTimeInMs")
                writer = if (o.isNull("writer")) null else o.optString("writer")
            }
        }
        callback.onNgpStoreReadDone(if (callback.isResponseValid(blob)) blob else null)
    }

    override fun writeLogoutStore(blob: NgpStoreApi.LogoutStoreBlob) {
        val o = org.json.JSONObject().put("sharedSignOutTime", blob.sharedSignOutTime)
            .put("creationTimeInMs", blob.creationTimeInMs).put("writer", blob.writer)
        prefs.edit().putString("logout", o.toString()).apply()
    }

    override fun readSsoStore(callback: NgpStoreApi.NoConnectionError<NgpStoreApi.NgpSsoStoreBlob>) {
        val blob = prefs.getString("sso", null)?.let { json ->
            val o = org.json.JSONObject(json)
            NgpStoreApi.NgpSsoStoreBlob().apply {
                ssoToken = if (o.isNull("ssoToken")) null else o.optString("ssoToken")
                creationTimeInMs = o.optLong("creationTimeInMs")
                writer = if (o.isNull("writer")) null else o.optString("writer")
            }
        }
        callback.onNgpStoreReadDone(if (callback.isResponseValid(blob)) blob else null)
    }

    override fun writeSsoStore(blob: NgpStoreApi.NgpSsoStoreBlob) {
        if (blob.ssoToken == null) {
            prefs.edit().remove("sso").apply()
            return
        }
        val o = org.json.JSONObject().put("ssoToken", blob.ssoToken)
            .put("creationTimeInMs", blob.creationTimeInMs).put("writer", blob.writer)
        prefs.edit().putString("sso", o.toString()).apply()
    }
}
