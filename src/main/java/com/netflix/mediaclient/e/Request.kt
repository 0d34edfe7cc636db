package com.netflix.mediaclient.e

import android.content.Context

/**
 * The MSL client's set-up (the class was missing from the tree; written from its caller, the user agent, which
 * hands it the application context and the device-auth agent's device identity when it starts). It keeps both for
 * the MSL client, which is not in the tree, and gives the SDK the store of secrets it keeps on the device.
 */
class Request private constructor() {
    @Volatile
    var context: Context? = null
        private set

    @Volatile
    var deviceIdentity: Any? = null
        private set

    fun NetworkError(context: Context, deviceIdentity: Any?) {
        this.context = context.applicationContext ?: context
        this.deviceIdentity = deviceIdentity
    }

    /** The store of secrets kept on the device (the SDK keeps its databases' keys there), in the app's private data. */
    fun NetworkError(): SecureStore = SecureStore(checkNotNull(context) { "secure store used before set-up" })

    class SecureStore internal constructor(context: Context) {
        private val preferences = context.getSharedPreferences("nf_secure_store", Context.MODE_PRIVATE)

        /** The value kept under [key], or null. */
        fun NetworkError(key: String): String? = preferences.getString(key, null)

        /** Keeps [value] under [key]. */
        fun ParseError(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = Request()
    }
}
