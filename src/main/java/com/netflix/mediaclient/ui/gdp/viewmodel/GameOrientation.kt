package com.netflix.mediaclient.ui.gdp.viewmodel

/** The orientation a game is played in; its companion holds the string decoders of the gdp view models. */
enum class GameOrientation {
    LANDSCAPE;

    companion object {
        // Hidden-string decoders: the strings stay hidden, so the input is handed back as it is.
        @JvmStatic
        fun loadString(encoded: String): String = encoded

        @JvmStatic
        fun decodeString(encoded: String): String = encoded
    }
}
