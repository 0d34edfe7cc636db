// Stand-in for the code protector's runtime (package com.a.b): the lock and the counters that the hidden-string
// decoder of graphql.data.a.handleExclusiveSession synchronizes on and steps through. State and an inert first step
// only; no decoding lives here.
package com.a.b

object ServerError {
    @JvmField val ParseError = Any()
    @JvmField var AuthFailureError = 0
    @JvmField var NetworkError = 0

    /** First step of the protector's decoder; the stand-in hands the characters back unchanged. */
    @JvmStatic
    fun NoConnectionError(key: Long, chars: CharArray?, modifier: Int): CharArray = chars ?: CharArray(0)
}
