package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Store links (the object was missing from the tree; written from its caller, NetflixActivity.goPlayStoreAndCheckAuth).
 */
object NetworkError {
    /** The Play Store page of [packageName]; null when no activity on the device opens it. */
    @JvmStatic
    fun JSONException(context: Context, packageName: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }
}
