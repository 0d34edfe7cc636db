// Stand-in for the code protector's runtime (package com.a.b): the lock and the block state that the hidden-string
// block decoders of the project synchronize on and step through. State and inert round steps only; no decoding here.
package com.a.b

object NoConnectionError {
    @JvmField val ParseError_3 = Any()
    @JvmField var AuthFailureError = 0
    @JvmField var JSONException = 0
    @JvmField var NoConnectionError = 0

    /** Key-schedule step of the protector's decoder; the stand-in leaves the schedule as it is. */
    @JvmStatic
    fun JSONException(schedule: IntArray) {
    }

    /** Round function of the protector's decoder; the stand-in hands the half-block back. */
    @JvmStatic
    fun NoConnectionError(half: Int): Int = half
}
