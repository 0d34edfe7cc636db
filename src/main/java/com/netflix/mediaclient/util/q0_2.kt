package com.netflix.mediaclient.util

/** String checks under the obfuscated name EndpointUrls uses (the object was missing from the tree). */
object q0_2 {
    /** Whether the string is null or empty. */
    @JvmStatic
    fun c(text: String?): Boolean = text.isNullOrEmpty()
}
