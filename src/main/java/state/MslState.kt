package state

/** The MSL state last read (the holder was missing from the tree; MslAgent clears it when it builds its context). */
object MslState {
    @JvmStatic
    var cached: Any? = null
}
