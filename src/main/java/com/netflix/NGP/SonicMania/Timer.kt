/*
 * Stopwatch with native reset and elapsed-time calls, where startTime takes the wall-clock
 * millisecond time when each Timer is constructed.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class Timer {
  external fun reset()
  external fun getElapsedTimeMillis(): Long

  private var startTime = System.currentTimeMillis()

  companion object {
    init {
      androidoyunclub.registerNativesForClass(69, Timer::class.java)
      Hidden0.special_clinit_69_30(Timer::class.java)
    }
  }
}
