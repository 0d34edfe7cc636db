/*
 * Holds the mutable state of the realtime connection: status, retry count, flags and timestamps.
 * Equality depends only on status, and isOnline counts CONNECTING as online.
 */
package app.session

public class ConnectionTracker(connectionStatus: app.session.ConnectionStateEnum = app.session.ConnectionStateEnum.DISCONNECTED) {
    public var ready: Boolean = true
    public var status: app.session.ConnectionStateEnum = connectionStatus
    public var active: Boolean = false
    public var retryCount: Int = 0
    /**
     * Captured once at construction; elapsedTime is measured from this value.
     */
    public var startTime: Long = z.TimeSource.now()
    public var lastChangeTime: Long = 0L
    public var state: Int = 0

    /**
     * lastChangeTime starts at 0, so until it is set the result is negative; for example, a
     * startTime of 5000 gives -5000.
     */
    public val elapsedTime: Long
        get() = lastChangeTime - startTime

    public val isOnline: Boolean
        get() = status == app.session.ConnectionStateEnum.CONNECTED || status == app.session.ConnectionStateEnum.CONNECTING

    /**
     * Clears only retryCount and ready; status, active, state and both timestamps keep their
     * values.
     */
    public fun reset() {
        retryCount = 0
        ready = true
    }

    /**
     * Two trackers with the same status are equal even when their counts, flags or times differ,
     * and hashCode follows the same rule.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.session.ConnectionTracker) return false
        return status == other.status
    }

    public override fun hashCode(): Int = status.hashCode()

    public override fun toString(): String = logPrefix + status + ')'

    companion object {
        public lateinit var logPrefix: String
        public lateinit var statusParam: String
        public lateinit var connectionStatusParam: String

        init {
            initStrings(false)
        }

        public fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(false)
            connectionStatusParam = app.session.PlatformAgent.decodeString("")
            logPrefix = app.session.PlatformAgent.decodeString("")
            statusParam = app.session.PlatformAgent.decodeString("")
        }
    }
}
