/*
 * Fans a single EventListener's calls out to every listener in a synchronized list, so callers can
 * treat the group as one listener. Each method holds the list's lock for its whole loop, so
 * changes made through the list's own methods wait until a pass ends. accepts and isActive stop at
 * the first listener that answers true and return false for an empty list. onStateChanged and
 * onClose reach every listener in list order.
 */
package app.session

import java.util.Collections

internal class CompositeListener : EventListener {
    @JvmField
    val listeners = Collections.synchronizedList(ArrayList<EventListener>())
    companion object {
        lateinit var stringParamName: String
        lateinit var eventParamName: String
        lateinit var listExprName: String
        init { initStrings(false) }
        @JvmStatic
        fun initStrings(resetOnly: Boolean) {
            if (resetOnly) initStrings(false)
            eventParamName = StringDecoder.decodeString("")
            listExprName = StringDecoder.decodeString("")
            stringParamName = StringDecoder.decodeString("")
        }
    }
    override fun accepts(url: String): Boolean {
        synchronized(listeners) {
            val list = listeners
            val iter = list.iterator()
            while (iter.hasNext()) {
                val listener = iter.next()
                val ok = listener.accepts(url)
                // The first listener that accepts ends the search, so listeners after it are not
                // asked.
                if (ok) return true
            }
            return false
        }
    }
    override fun onStateChanged(state: ConnectionTracker) {
        synchronized(listeners) {
            val list = listeners
            val iter = list.iterator()
            while (iter.hasNext()) {
                iter.next().onStateChanged(state)
            }
        }
    }
    override fun isActive(): Boolean {
        synchronized(listeners) {
            val list = listeners
            val iter = list.iterator()
            while (iter.hasNext()) {
                val listener = iter.next()
                val active = listener.isActive()
                if (active) return true
            }
            return false
        }
    }
    override fun onClose() {
        synchronized(listeners) {
            val list = listeners
            val iter = list.iterator()
            while (iter.hasNext()) {
                iter.next().onClose()
            }
        }
    }
}
