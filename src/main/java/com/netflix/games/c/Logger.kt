package com.netflix.games.c

/**
 * Convenience interface for use by classes that require leveled message logging.
 *
 * Tag is passed into each log statement.
 */
interface NoConnectionError {
    /**
     * Logs warning messages.
     */
    fun NetworkError(tag: String, msg: String)

    /**
     * Logs warning messages.
     */
    fun NetworkError(tag: String, msg: () -> String)

    /**
     * Logs informational messages.
     */
    fun JSONException(tag: String, msg: () -> String)

    /**
     * Logs debugging messages.
     */
    fun AuthFailureError(tag: String, msg: String)

    /**
     * Logs debugging messages.
     */
    fun AuthFailureError(tag: String, msg: () -> String)

    /**
     * Logs verbose messages.
     */
    fun NoConnectionError(tag: String, msg: () -> String)

    /**
     * Logs error messages.
     */
    fun ParseError(tag: String, msg: String)

    object ParseError {

        private var state = 1
        private var counter = 0

        private var key = intArrayOf()

        // Decodes an encrypted string of the given length
        private fun parseText(text: IntArray, length: Int): String = synchronized(com.a.b.NoConnectionError.ParseError_3) {
            val block = CharArray(4)
            val buffer = CharArray(text.size shl 1)

            // Work on a copy of the key schedule
            val schedule = key.clone()

            com.a.b.NoConnectionError.AuthFailureError = 0

            // Loop through all the input in blocks of 8
            while (com.a.b.NoConnectionError.AuthFailureError < text.size) {

                // Read a 64-bit block as two 32-bit halves
                block[0] = (text[com.a.b.NoConnectionError.AuthFailureError] shr 16).toChar()
                block[1] = text[com.a.b.NoConnectionError.AuthFailureError].toChar()
                block[2] = (text[com.a.b.NoConnectionError.AuthFailureError + 1] shr 16).toChar()
                block[3] = text[com.a.b.NoConnectionError.AuthFailureError + 1].toChar()

                com.a.b.NoConnectionError.JSONException = (block[0].code shl 16) + block[1].code
                com.a.b.NoConnectionError.NoConnectionError = (block[2].code shl 16) + block[3].code

                com.a.b.NoConnectionError.JSONException(schedule)

                for (counter in 0..15) {
                    com.a.b.NoConnectionError.JSONException = com.a.b.NoConnectionError.JSONException xor schedule[counter]
                    com.a.b.NoConnectionError.NoConnectionError = com.a.b.NoConnectionError.NoConnectionError(com.a.b.NoConnectionError.JSONException) xor com.a.b.NoConnectionError.NoConnectionError

                    // Swap the results (NB: no operator in Kotlin for swapping)
                    val temp = com.a.b.NoConnectionError.JSONException

                    com.a.b.NoConnectionError.JSONException = com.a.b.NoConnectionError.NoConnectionError
                    com.a.b.NoConnectionError.NoConnectionError = temp
                }

                // Swap the results (NB: no operator in Kotlin for swapping)
                val temp = com.a.b.NoConnectionError.JSONException

                com.a.b.NoConnectionError.JSONException = com.a.b.NoConnectionError.NoConnectionError
                com.a.b.NoConnectionError.NoConnectionError = temp

                com.a.b.NoConnectionError.NoConnectionError = com.a.b.NoConnectionError.NoConnectionError xor schedule[16]
                com.a.b.NoConnectionError.JSONException = com.a.b.NoConnectionError.JSONException xor schedule[17]

                val ol = com.a.b.NoConnectionError.JSONException
                val or = com.a.b.NoConnectionError.NoConnectionError

                block[0] = (com.a.b.NoConnectionError.JSONException ushr 16).toChar()
                block[1] = com.a.b.NoConnectionError.JSONException.toChar()
                block[2] = (com.a.b.NoConnectionError.NoConnectionError ushr 16).toChar()
                block[3] = com.a.b.NoConnectionError.NoConnectionError.toChar()

                com.a.b.NoConnectionError.JSONException(schedule)

                buffer[(com.a.b.NoConnectionError.AuthFailureError shl 1) + 0] = block[0]
                buffer[(com.a.b.NoConnectionError.AuthFailureError shl 1) + 1] = block[1]
                buffer[(com.a.b.NoConnectionError.AuthFailureError shl 1) + 2] = block[2]
                buffer[(com.a.b.NoConnectionError.AuthFailureError shl 1) + 3] = block[3]

                com.a.b.NoConnectionError.AuthFailureError += 2
            }

            // Converts the results to a String
            String(buffer, 0, length)
        }

        fun AuthFailureError(self: NoConnectionError, tag: String, msg: String) {
            self.AuthFailureError(tag) { msg }

            counter = (state + 85) % 128
        }

        fun NoConnectionError(self: NoConnectionError, tag: String, msg: String) {
            self.NoConnectionError(tag) { msg }

            counter = (state + 107) % 128
        }

        fun NetworkError(self: NoConnectionError, tag: String, msg: String) {
            self.JSONException(tag) { msg }

            counter = (state + 21) % 128
        }
    }
}
