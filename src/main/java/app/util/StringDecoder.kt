/*
 * Decodes strings by XORing each char with a key table that is built on the first call and cached
 * in decodeTable.
 */
package app.util

object StringDecoder {
    @JvmField
    var decodeTable: CharArray? = null

    // Builds the XOR key table on first use and decodes the given string with it.
    @JvmStatic
    fun decodeString(encoded: String): String {
        var keyTable = decodeTable
        if (keyTable == null) {
            keyTable = CharArray(0x7FFF)
            decodeTable = keyTable
            var prev = 3
            for (i in keyTable.indices) {
                prev = (prev + (prev xor i) + 56) % 63
                keyTable[i] = prev.toChar()
            }
        }

        val result = CharArray(encoded.length)
        val encodedChars = encoded.toCharArray()
        for (i in encodedChars.indices) {
            // The result array starts zeroed, so each output char equals the input char XOR the
            // key at the same index.
            result[i] = (result[i].code + (encodedChars[i].code xor keyTable[i].code)).toChar()
        }
        return String(result)
    }
}
