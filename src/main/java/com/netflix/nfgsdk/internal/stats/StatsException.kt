/*
 * Defines an exception that carries a StatsStatus alongside its message and cause. The companion
 * keeps counter fields used by getStatus. It also has a helper that rebuilds a string character by
 * character with an index-dependent XOR, using shared fields of sendPriority as its loop state.
 */
package com.netflix.nfgsdk.internal.stats

import com.a.b.sendPriority
import com.netflix.android.api.stats.StatsStatus

/**
 * Exception for Stats internal
 */
internal class StatsException(
    private val status: StatsStatus,
    message: String,
    th: Throwable?
) : Exception(message, th) {

    /**
     * The stats result status.
     *
     * @return stats status
     */
    fun getStatus(): StatsStatus {
        // With seed at 1, counter is 62, so lastIndex becomes 62 and the even branch returns
        // status.
        var counter: Int = (seed + 61)
        lastIndex = (counter % 128)
        if ((counter % 2) != 0) {
            throw NullPointerException()
        }
        return status
    }

    companion object {
        private var seed = 1
        private var key = 1904264057934403433L
        private var lastIndex: Int = 0

        private fun decode(param: String, el: Int): String {
            val dataInput: CharArray = param.toCharArray()


            // The loop index and multiplier live in shared static fields, so the lock keeps
            // concurrent callers from overwriting each other's progress.
            synchronized(sendPriority.JSONException) {
                sendPriority.NetworkError = el

                val dataOutput =
                    CharArray(dataInput.size)

                sendPriority.AuthFailureError = 0
                while (sendPriority.AuthFailureError < dataInput.size) {
                    // Each output char is the input code XOR (index × el), then XOR key, cut back
                    // to a char. At index 0 the index term is zero, so only the key applies.
                    dataOutput[sendPriority.AuthFailureError] =
                        ((dataInput[sendPriority.AuthFailureError].code xor (sendPriority.AuthFailureError * sendPriority.NetworkError)).toLong().xor(key)).toInt()
                            .toChar()
                    ++sendPriority.AuthFailureError
                }
                return String(dataOutput)
            }

        }
    }

}
