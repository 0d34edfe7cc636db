/*
 * Gives each instance a session ID from construction on by calling the native generator in init,
 * which runs after sessionId's null initializer because Kotlin runs them in declaration order.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class Session {
  private var sessionId: String? = null

  init {
    generateNewSessionId()
  }

  external fun generateNewSessionId()
  external fun getSessionId(): String

  companion object {
    init {
      androidoyunclub.registerNativesForClass(64, Session::class.java)
      Hidden0.special_clinit_64_30(Session::class.java)
    }
  }
}
