/*
 * Supplies the database passphrase kept in a secure store under keyName. A stored key that passes
 * the removeContext.NoConnectionError check is reused; otherwise a new random key is generated,
 * stored and returned. Read and write failures on the store are logged and rethrown.
 */
package com.netflix.nfgsdk.internal.a.d

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.e.Request
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.removeContext
import java.security.SecureRandom

internal class DatabaseKeyHandler(
    private val context: Context,
    private val keyName: String,
) {

    fun hasStoredKey(): Boolean =
        removeContext.NoConnectionError(readStoredKey())

    fun databaseKey(): CharArray {
        // A missing or rejected stored key falls through and is overwritten by a new one.
        readStoredKey()?.let { key ->
            if (removeContext.NoConnectionError(key)) {
                return key.toCharArray()
            }
        }
        val formattedKey = JSONException.NetworkError(
            SecureRandom.getInstanceStrong().run {
                // 32 random bytes from the strong SecureRandom instance, turned into the stored
                // string by JSONException.NetworkError.
                ByteArray(KEY_LENGTH_BYTES).also { nextBytes(it) }
            }
        )

        try {
            Request.INSTANCE.NetworkError().ParseError(keyName, formattedKey)
        } catch (t: Throwable) {
            Log.AuthFailureError(TAG, t, "Failed to load MSL store from secure store")
            throw t
        }
        // Reached only after the write succeeded, so later calls read back this same key.
        return formattedKey.toCharArray()
    }

    private fun readStoredKey(): String? =
        try {
            Request.INSTANCE.NetworkError().NetworkError(keyName)
        } catch (t: Throwable) {
            Log.AuthFailureError(TAG, t, "Failed to load MSL store from secure store")
            throw t
        }

    companion object {

        private const val TAG = "nf_cloud_databaseKeyHandler"

        private const val KEY_LENGTH_BYTES = 32
    }
}
