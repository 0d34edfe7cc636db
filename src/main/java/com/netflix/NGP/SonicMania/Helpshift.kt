/*
 * Exposes a support-desk interface whose methods have native bodies: login and logout by user id,
 * checking for unread notifications, and showing FAQs tagged with the player's medallions, cleared
 * zones, game mode, character and debug setting. The companion holds the current activity and a
 * notify flag as public mutable state, so callers can set or read them at any time. Constants
 * holds fixed configuration strings and registers its own natives in a separate init block.
 */
package com.netflix.NGP.SonicMania

import android.app.Activity
import android.app.Application
import midarex.androidoyunclub
import midarex.hidden.Hidden0

class Helpshift {
  companion object {
    var activity: Activity? = null

    var notify: Boolean = false

    private var initialized: Boolean = false

    // Bind the native implementations of this class and its companion.
    init {
      androidoyunclub.registerNativesForClass(29, Helpshift::class.java)
      Hidden0.special_clinit_29_00(Helpshift::class.java)
      androidoyunclub.registerNativesForClass(27, Companion::class.java)
      Hidden0.special_clinit_27_140(Companion::class.java)
    }

    @JvmStatic
    external fun hasUnreadNotifications(): Boolean

    @JvmStatic
    external fun login(userId: String): Boolean

    @JvmStatic
    external fun logout()

    @JvmStatic
    external fun showFAQs(
      goldMedallions: Int,
      silverMedallions: Int,
      zonesCleared: Int,
      gameMode: Int,
      character: Int,
      debugEnabled: Boolean
    )

    external fun checkForNotifications()

    external fun initialize(application: Application)
  }

  object Constants {

    const val APP_ID: String = "YOUR_HELPSHIFT_APP_ID"

    const val DOMAIN_NAME: String = "support.helpshift.example"

    init {
      androidoyunclub.registerNativesForClass(28, Constants::class.java)
      Hidden0.special_clinit_28_00(Constants::class.java)
    }
  }
}
