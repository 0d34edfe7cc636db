/*
 * Copies a Status into a Bundle or Intent and back again. It uses three fixed keys that putStatus
 * writes and statusFromBundle reads, so the key strings must stay in step.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

object StatusBundles {

    @JvmStatic
    fun putStatus(status: Status, bundle: Bundle) {
        bundle.putInt("status_code_int_value", status.JSONException().AuthFailureError())
        bundle.putBoolean("status_code_should_show_message", status.NetworkError())
        bundle.putString("status_code_should_display_message", status.ParseError())
    }

    fun toBundle(status: Status): Bundle {
        val bundle = Bundle()
        putStatus(status, bundle)
        return bundle
    }

    @JvmStatic
    fun statusFromBundle(bundle: Bundle, i: Int): Status {
        // i is the fallback code used when the key is absent. An int that maps to no StatusCode
        // returns the fixed AuthFailureError status instead.
        val statusCode = StatusCode.NoConnectionError(bundle.getInt("status_code_int_value", i))
        if (statusCode == null) {
            return com.netflix.mediaclient.android.app.JSONException.AuthFailureError
        }
        val netflixStatus = NetflixStatus(statusCode)
        netflixStatus.NoConnectionError(bundle.getBoolean("status_code_should_show_message", false))
        netflixStatus.NetworkError(bundle.getString("status_code_should_display_message"))
        return netflixStatus
    }

    @JvmStatic
    fun statusFromIntent(intent: Intent, i: Int): Status {
        // An intent without extras is read as an empty bundle, so the result then rests on i
        // alone.
        return statusFromBundle(intent.extras ?: Bundle(), i)
    }
}
