/*
 * Reverses XOR-masked strings using a key table built on first use, and caches one result when the
 * object loads.
 */
package com.netflix.mediaclient.service.msg

internal object SessionFetchLambda {
    internal lateinit var illegalStateMessage: String
    var keyTable: CharArray? = null

    init {
        initStrings(false)
    }

    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }
        illegalStateMessage = decode("")
    }

    // Restores a stored string by XOR-ing each char with a lazily generated key table.
    fun decode(encodedString: String): String {
        if (keyTable == null) {
            // The modulo keeps each of the 32767 keys in 0 to 62, and the first works out to (3 +
            // 3 + 117) % 63 = 60.
            val table = CharArray(32767)
            keyTable = table
            var keyBase = 3
            for (i in 0 until 32767) {
                keyBase = (keyBase + (keyBase xor i) + 117) % 63
                table[i] = keyBase.toChar()
            }
        }
        val table = keyTable!!
        val chars = CharArray(encodedString.length)
        val source = encodedString.toCharArray()
        for (i in encodedString.indices) {
            // The new array starts at zero, so each result char is the input char XOR its key,
            // making the operation its own inverse.
            chars[i] = (chars[i].code + (source[i].code xor table[i].code)).toChar()
        }
        return String(chars)
    }
}
