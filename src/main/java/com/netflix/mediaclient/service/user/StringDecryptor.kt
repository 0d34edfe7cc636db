package com.netflix.mediaclient.service.user

/**
 * Holder of the hidden strings of the user agent's other-generation callbacks (the object was missing from the
 * tree). It decodes nothing: every call in the tree passes an empty literal, and the argument is handed back as it
 * is.
 */
object StringDecryptor {
    @JvmStatic
    fun decrypt(hidden: String): String = hidden
}
