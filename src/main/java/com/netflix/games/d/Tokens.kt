package com.netflix.games.d

/**
 * The token as it may be logged: its last four characters only.
 */
fun String.AuthFailureError(): String = if (length <= 4) "****" else "****" + takeLast(4)
