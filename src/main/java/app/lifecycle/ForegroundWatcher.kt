/*
 * Tracks which activity is in the foreground through a shared ActivityTracker. Resuming a
 * different activity schedules an update after 500 ms; pausing the tracked activity clears the
 * reference, cancels the held job and launches an ActivityStateUpdater on the main dispatcher. The
 * companion carries its own string decoder.
 */
package app.lifecycle

import android.app.Activity
import app.activity.ActivityLifecycleAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForegroundWatcher(internal val state: ActivityTracker) : ActivityLifecycleAdapter() {
    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        // Builds the XOR key table on first use and decodes the given string with it.
        @JvmStatic
        fun decodeString(encoded: String): String {
            var keyTable = decodeTable
            if (keyTable == null) {
                keyTable = CharArray(32767)
                decodeTable = keyTable
                var prev = 3
                for (i in keyTable.indices) {
                    // First entry: (3 + 3 + 14) % 63 = 20; the offset of 14 gives this table its
                    // own sequence.
                    prev = (prev + (prev xor i) + 14) % 63
                    keyTable[i] = prev.toChar()
                }
            }

            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            for (i in chars.indices) {
                result[i] = (result[i].code + (chars[i].code xor keyTable[i].code)).toChar()
            }
            return String(result)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val ref = state.activityRef?.get()
        // Resuming the activity that is already tracked does nothing, so repeated resumes schedule
        // no extra updates.
        if (ref != null && ref == activity) return

        state.scheduleUpdate(activity = activity, delayMs = 500L)
    }

    override fun onActivityPaused(activity: Activity) {
        val ref = state.activityRef?.get() ?: return
        // Only a pause of the tracked activity is handled; a null reference or any other activity
        // returns early.
        if (ref != activity) return

        with(state) {
            this.activityRef = null
            this.job?.cancel()
            this.job = null
            CoroutineScope(Dispatchers.Main).launch(block = ActivityStateUpdater(state))
        }
    }
}
