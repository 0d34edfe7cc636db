/*
 * Implements UserStatusListener with empty handlers, so login, profile changes and logout are
 * accepted and ignored. The companion holds a string decoder with its own lazily built key table.
 */
package app.user

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

class NoOpUserStatusListener : UserStatusListener {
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
                    // Every entry is reduced modulo 63, so keys fall in 0 to 62; with this offset
                    // the first entry is (3 + 3 + 48) % 63 = 54.
                    prev = (prev + (prev xor i) + 48) % 63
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

    override fun onLogin() {}
    override fun onProfileChange(success: Boolean) {}
    override fun onLogout(logoutReason: UserAgent.LogoutReason) {}
}
