/*
 * Pairs a social player with a notification type and offers a shared string decoder whose key
 * table is kept in a static field.
 */
package social

import app.social.SocialPlayer

data class SocialNotificationData(
    val socialPlayer: SocialPlayer,
    val notificationType: SocialNotificationType
) {
    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        // XOR-decodes a string against a key table that is built on first use
        @JvmStatic
        fun decode(s: String): String {
            // The 32767-entry table is built once and then reused; each output char is the input
            // char XORed with the table entry at the same index.
            if (decodeTable == null) {
                val newTable = CharArray(32767)
                decodeTable = newTable
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 55) % 63
                    newTable[i] = key.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
