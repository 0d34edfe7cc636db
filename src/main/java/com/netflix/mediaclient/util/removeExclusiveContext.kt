package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.android.app.Status

/**
 * A status carried in an intent or a bundle, under the names the error screen and SdkUiImpl call (the object was
 * missing from the tree; it is StatusBundles under those names).
 */
object removeExclusiveContext {
    @JvmStatic
    fun AuthFailureError(intent: Intent, defaultCode: Int): Status = StatusBundles.statusFromIntent(intent, defaultCode)

    @JvmStatic
    fun getStatus(bundle: Bundle, defaultCode: Int): Status = StatusBundles.statusFromBundle(bundle, defaultCode)

    @JvmStatic
    fun NetworkError(status: Status, bundle: Bundle) {
        StatusBundles.putStatus(status, bundle)
    }

    object forService {
        @JvmStatic
        fun createArguments(status: Status): Bundle = StatusBundles.toBundle(status)
    }
}
