package com.netflix.nfgsdk.internal

import android.content.Context

/**
 * The game's application as the SDK's client (the class was missing from the tree; written from its callers).
 */
class GameAppContext private constructor(private val appContext: Context) : PlatformClientContext {

    /** The game's application context. */
    fun NoConnectionError(): Context = appContext

    override fun getAndroidContext(): Context = appContext

    companion object {
        @JvmStatic
        fun AuthFailureError(context: Context): GameAppContext = GameAppContext(context.applicationContext ?: context)

        @JvmStatic
        fun from(context: Context): GameAppContext = AuthFailureError(context)
    }
}
