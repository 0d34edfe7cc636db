package com.netflix.mediaclient.util.b

import android.content.Context
import androidx.annotation.StringRes
import formatting.FormatterProvider

/**
 * Fills a string resource's named arguments (the object was missing from the tree; written from its caller, the
 * achievements panel's unlock date): the formatter of FormatterProvider.
 */
object JSONException {
    object JSONException_3 {
        @JvmStatic
        fun NetworkError(@StringRes resId: Int, context: Context, vararg args: Pair<String, String?>): String =
            FormatterProvider.formatter.format(resId, context, *args)
    }
}
