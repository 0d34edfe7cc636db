/*
 * Holds one serializable batch flag, an enabled switch with an optional note, and a helper that
 * turns an encoded string into text using a key table built on first use.
 */
package app.sync

import kotlinx.serialization.Serializable

@Serializable
data class Flag(
    val enabled: Boolean,
    val note: String? = null,
) {
    companion object {
        var cipherTable: CharArray? = null

        fun decodeString(encoded: String): String {
            if (cipherTable != null) {
                // already initialized
            } else {
                // Built only on the first call; each entry lies in 0..62 because of the % 0x3F.
                val table = CharArray(32767)
                cipherTable = table
                var state = 3
                for (i in 0 until 32767) {
                    state = (state + (state xor i) + 0x4C) % 0x3F
                    table[i] = state.toChar()
                }
            }

            val result = CharArray(encoded.length)
            val source = encoded.toCharArray()
            var i = 0
            while (i < result.size) {
                val key = cipherTable!![i]
                val src = source[i]
                // Character i is XORed with table entry i.
                result[i] = (src.code xor key.code).toChar()
                i++
            }
            return String(result)
        }
    }
}
