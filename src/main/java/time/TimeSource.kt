package time

import android.os.SystemClock

/** Clocks (the holder was missing from the tree; MSLVolleyRequest times its requests with [MonotonicClock]). */
object TimeSource {
    object MonotonicClock {
        @JvmStatic
        fun now(): Long = SystemClock.elapsedRealtime()
    }
}
