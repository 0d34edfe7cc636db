package com.netflix.mediaclient.ui

import java.util.UUID

/** Makes the keys that tie the screens of one UI session together. */
object NetflixActivitySessionKeyGenerator {
    /** A new key, unique to this call, starting with [prefix]. */
    @JvmStatic
    fun generate(prefix: String): String = prefix + UUID.randomUUID().toString()
}
