package com.netflix.games.d

/**
 * The token as it may be logged: its last four characters only.
 */
internal fun String.redacted(): String = if (length <= 4) "****" else "****" + takeLast(4)
