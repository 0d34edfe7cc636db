package reporting

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent

/**
 * Hands events to client logging (the class was missing from the tree; written from its callers, the screens'
 * error reporters).
 */
open class AnalyticsLogger {
    fun logEvent(event: DiscreteEvent) {
        Logger.logEvent(event)
    }
}
