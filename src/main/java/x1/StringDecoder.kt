/*
 * Process-wide string decoder that XORs each char with an entry from a 32767-entry key table built
 * on first use.
 */
package x1

object StringDecoder {
    @JvmField
    var xorKeys: CharArray? = null

    // XOR-decodes a string against a key table that is built on first use
    @JvmStatic
    fun decode(encrypted: String): String {
        // The table is cached in xorKeys. First step: (3 xor 0) + 3 + 46 = 52, which is below 63,
        // so keys[0] is 52.
        val keys = xorKeys ?: CharArray(32767).also { newKeys ->
            xorKeys = newKeys
            var state = 3
            for (i in 0 until 32767) {
                state = (state xor i) + state + 46
                state %= 63
                newKeys[i] = state.toChar()
            }
        }
        val result = CharArray(encrypted.length)
        val encryptedChars = encrypted.toCharArray()
        for (i in encrypted.indices) {
            // Input longer than the table indexes past it and throws.
            result[i] = (result[i].toInt() + (encryptedChars[i].toInt() xor keys[i].toInt())).toChar()
        }
        return String(result)
    }

}
