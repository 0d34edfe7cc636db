/*
 * Android Application subclass whose lifecycle, sign-in queries and analytics setup are all
 * native, while its companion keeps process-wide state such as the app context and last SDK access
 * event.
 */
package com.netflix.NGP.SonicMania

import android.app.Application
import android.content.Context
import midarex.androidoyunclub
import midarex.hidden.Hidden0
import com.netflix.games.player.access.PlayerAccessEvent

class SonicManiaApplication : Application() {

    companion object {
        private var lastKnownSdkState: PlayerAccessEvent? = null

        /**
         * Because these are lateinit, reading context or defaultLanguage before assignment throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var context: Context

        private lateinit var defaultLanguage: String

        /**
         * Binds natives for the outer class and for Companion separately, since the static helpers
         * below belong to Companion.
         */
        init {
            androidoyunclub.registerNativesForClass(67, SonicManiaApplication::class.java)
            Hidden0.special_clinit_67_10(SonicManiaApplication::class.java)
            androidoyunclub.registerNativesForClass(66, Companion::class.java)
            Hidden0.special_clinit_66_60(Companion::class.java)
        }

        external fun getAppContext(): Context

        private external fun languageSupportedByGame(deviceLanguage: String): String
        private external fun isLanguageSupportedByGame(language: String): Boolean
        external fun getGameSupportedLanguage(): String

        // AppsFlyer initialization runnable body
        @JvmStatic private external fun `initializeAppsFlyer$lambda$0`(application: SonicManiaApplication)
    }

    /**
     * Android calls this once per process before any activity, service or receiver is created.
     */
    override external fun onCreate()

    // Sets the last known SDK state.
    external fun setLastKnownSdkState(playerAccessEvent: PlayerAccessEvent?): Boolean

    external fun getNetflixProfileId(): String
    external fun isUserSignedIn(): Boolean
    external fun isUserLoggedOut(): Boolean

    external fun initializeAppsFlyer()
}
