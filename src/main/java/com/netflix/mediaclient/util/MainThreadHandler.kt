package com.netflix.mediaclient.util

import android.os.Handler

/**
 * A handler on the main thread (missing from the tree under this name; RecaptchaRequestHandler calls it so):
 * the one addContext keeps.
 */
object MainThreadHandler {
    @JvmStatic
    val handler: Handler
        get() = addContext.NetworkError
}
