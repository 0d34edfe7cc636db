package com.netflix.mediaclient.service.user

/**
 * Holder of LoginParams' hidden strings (the object was missing from the tree), and of those of the classes in the
 * build whose own decoder stays out of it (the README names them). It decodes nothing: every call in the tree passes
 * an empty literal, and the argument is handed back as it is.
 */
object ShortInitLoading {
    @JvmStatic
    fun decode(hidden: String): String = hidden
}
