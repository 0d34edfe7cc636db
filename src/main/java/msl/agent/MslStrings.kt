package msl.agent

/**
 * Holder of MslAgent's hidden strings (the object was missing from the tree). It decodes nothing: every call in
 * the tree passes an empty literal, and the argument is handed back as it is.
 */
object MslStrings {
    @JvmStatic
    fun decode(hidden: String): String = hidden
}
