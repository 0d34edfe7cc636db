package com.netflix.games

import android.content.Context

/** The games SDK's process-wide settings, one instance per application. */
class GamesSdk private constructor(val context: Context) {

    /** The language tag (the current profile's primary language) the SDK's screens are shown in. */
    @Volatile
    var language: String? = null

    companion object {
        @Volatile
        private var instance: GamesSdk? = null

        @JvmStatic
        fun getInstance(context: Context): GamesSdk =
            instance ?: synchronized(this) {
                instance ?: GamesSdk(context.applicationContext ?: context).also { instance = it }
            }
    }
}
