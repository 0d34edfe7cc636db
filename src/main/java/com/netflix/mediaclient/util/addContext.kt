package com.netflix.mediaclient.util

import android.os.Handler
import android.os.Looper

/**
 * The main thread: whether the caller is on it, and a handler that posts to it (the object was missing from the
 * tree; written from its callers).
 */
object addContext {
    @JvmStatic
    val NetworkError: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Whether the caller runs on the main thread. */
    @JvmStatic
    fun JSONException(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
