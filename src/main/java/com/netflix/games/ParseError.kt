package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Time limits of the games services.
 */
object ParseError {
    /** How long a push token registration or revocation may take. */
    fun JSONException(): Duration = 30.seconds
}
