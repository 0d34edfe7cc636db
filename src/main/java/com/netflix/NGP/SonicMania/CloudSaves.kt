/*
 * Declares a static bridge for cloud saves whose methods all have native bodies: load, save,
 * delete and conflict checks by file name, a cloud-or-local choice, and date conversions. The
 * companion's init block binds those bodies when the companion is first loaded.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0
import java.time.LocalDateTime

class CloudSaves {
  companion object {
    private var alwaysChooseLocal: Boolean = false

    // Bind the native implementations of this class and its companion.
    init {
      androidoyunclub.registerNativesForClass(22, CloudSaves::class.java)
      Hidden0.special_clinit_22_00(CloudSaves::class.java)
      androidoyunclub.registerNativesForClass(21, Companion::class.java)
      Hidden0.special_clinit_21_270(Companion::class.java)
    }

    @JvmStatic
    external fun cloudChoice(filename: String, takeCloud: Boolean)

    @JvmStatic
    external fun cloudConflictCheck(filename: String)

    @JvmStatic
    external fun cloudDelete(filename: String, callbackToken: Long)

    @JvmStatic
    external fun cloudLoad(filename: String, callbackToken: Long)

    @JvmStatic
    external fun cloudSave(filename: String, data: ByteArray, callbackToken: Long)

    @JvmStatic
    external fun makeDateArray(time: LocalDateTime): IntArray

    external fun parseDateTime(input: String): LocalDateTime
  }
}
