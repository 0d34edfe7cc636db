package com.netflix.mediaclient.ui.gdp.compose

// Hidden-string decoder of the game detail page: the strings stay hidden, so the input is handed back as it is.
fun decodeString(encoded: String): String = encoded
