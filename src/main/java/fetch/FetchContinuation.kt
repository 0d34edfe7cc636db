/*
 * Holds the state of ConfigFetcher2.fetch between suspensions. The slots and result fields are
 * plain storage. On each resume the outcome is stored and fetch is called again with this same
 * object, so the values in its fields carry over from one call to the next. The companion decode
 * XORs a string against a key table that it builds once and caches.
 */
package fetch

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
    @JvmField val fetcher: ConfigFetcher2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var slot0: Any? = null
    @JvmField
    var slot1: Any? = null
    @JvmField
    var slot2: Any? = null
    @JvmField
    var slot3: Any? = null

    @JvmField
    var result: Any? = null
    @JvmField
    var result_index: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of result_index
        // unchanged, so fetch receives this object with the resumed flag already set.
        this.result_index = this.result_index or Int.MIN_VALUE
        return fetcher.fetch(false, this)
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /** XORs each character of [s] with a generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var seed = 3
                for (index in 0 until 32767) {
                    // seed always stays in 0..62, because each term is non-negative and the sum is
                    // reduced mod 63. The table has 32767 entries, so an input longer than that
                    // indexes past its end.
                    seed = (seed + (seed xor index) + 96) % 63
                    table[index] = seed.toChar()
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                decoded[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }
}
