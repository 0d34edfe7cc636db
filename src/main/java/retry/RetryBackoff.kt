package retry

/**
 * Exponential backoff of the MSL agent's retries (the class was missing from the tree; written from MslAgent,
 * its caller): 1 s, doubling, at most [MAX_ATTEMPTS] times.
 */
class RetryBackoff {
    private var attempts = 0

    fun canRetry(): Boolean = attempts < MAX_ATTEMPTS

    fun nextDelayMs(): Long = (INITIAL_DELAY_MS shl attempts++).coerceAtMost(MAX_DELAY_MS)

    companion object {
        private const val MAX_ATTEMPTS = 5
        private const val INITIAL_DELAY_MS = 1000L
        private const val MAX_DELAY_MS = 30000L
    }
}
