package timing

/**
 * How long to wait before something happens (the interface was missing from the tree; written from its caller,
 * the handle screen's suggest-handle delay).
 */
fun interface DelayProvider {
    fun delayMillis(): Long
}
