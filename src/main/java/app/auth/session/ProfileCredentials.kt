/*
 * Carries the three identifiers a successful profile fetch yields and builds its text form from
 * label strings kept in the companion. The companion's init block fills those labels through
 * initConstants. That method runs each stored string through decrypt, an XOR against a key table
 * built on the first call and also used by the other classes of this package.
 */
package app.auth.session

/**
 * Holds the GamerProfileId, AccessToken and PlayerId of a profile
 */
data class ProfileCredentials(
    val gamerProfileId: String,
    val accessToken: String,
    val playerId: String
) {
    /**
     * Only the prefix, separator and suffix labels appear here; the three message fields play no
     * part in the text form.
     */
    override fun toString(): String =
        prefixText + gamerProfileId + separatorText + accessToken + suffixText + playerId + '}'

    companion object {
        var gamerProfileIdMessage: String = ""
        var xorKey: CharArray? = null
        var accessTokenMessage: String = ""
        var prefixText: String = ""
        var suffixText: String = ""
        var playerIdMessage: String = ""
        var separatorText: String = ""
        init {
            initConstants(false)
        }

        /**
         * With reload true the method first runs itself with false, so every assignment below
         * happens twice and ends as a single run would.
         */
        fun initConstants(reload: Boolean) {
            if (reload) {
                initConstants(false)
            }
            separatorText = decrypt("")
            accessTokenMessage = decrypt("")
            playerIdMessage = decrypt("")
            gamerProfileIdMessage = decrypt("")
            suffixText = decrypt("")
            prefixText = decrypt("")
        }

        fun decrypt(encoded: String): String {
            var keyValue: Int
            if (xorKey == null) {
                xorKey = CharArray(32767)
                keyValue = 0x3
                for (index in 0 until 32767) {
                    // The sum is never negative, so each key entry lies in 0..62.
                    keyValue = (keyValue + (keyValue xor index) + 87) % 63
                    xorKey!![index] = keyValue.toChar()
                }
            }
            val result = CharArray(encoded.length)
            val chars: CharArray = encoded.toCharArray()
            for (i in 0 until encoded.length) {
                // The output has the input's length, and character i pairs with key entry i.
                result[i] = (chars[i].code xor xorKey!![i].code).toChar()
            }
            return String(result)
        }
    }
}
