// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the logger that the
// SDK hands its events to. It queues the events, keeps the open sessions and the context, and on flush writes
// each queued event as JSON to the log and hands the batch to the event sender the client-logging agent sets (its
// request to the logging endpoint). Queued events go out on their own a moment after they are queued, as the
// library's batching does. Only the members the project calls.
package com.netflix.cl

import com.netflix.cl.model.Data
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

object Logger {

    private const val TAG = "nf_cl"

    private const val BATCH_DELAY_MS = 500L

    private val nextId = AtomicLong(1)

    private val queue = ArrayList<JSONObject>()

    private val openSessions = LinkedHashMap<Long, Session>()

    private val contexts = LinkedHashMap<String, Data>()

    /** Where [flush] hands the queued events; none: they only go to the log. */
    @Volatile
    private var eventSender: ((org.json.JSONArray) -> Unit)? = null

    private val batching = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "cl-batch").apply { isDaemon = true }
    }

    private var flushPending = false

    /** Sets (or clears) where the queued events are sent. */
    @JvmStatic
    fun setEventSender(sender: ((org.json.JSONArray) -> Unit)?) {
        eventSender = sender
    }

    /** The logger itself, as the Kotlin callers name it. */
    val INSTANCE: Logger
        get() = this

    /** Queues a discrete event; returns its id. */
    @JvmStatic
    fun logEvent(event: DiscreteEvent): Long = enqueue(event, null)

    /** Queues an event that is to be sent first, under the given path; returns its id. */
    @JvmStatic
    fun logPriorityEvent(event: DiscreteEvent, path: String?): Long {
        val id = enqueue(event, path)
        flush()
        return id
    }

    /** Opens a session; returns the session id that ends or cancels it. */
    @JvmStatic
    fun startSession(session: Session): Long {
        val id = nextId.getAndIncrement()
        synchronized(this) {
            session.id = id
            openSessions[id] = session
        }
        enqueue(session, null)
        return id
    }

    /** Ends the open session with this id; false when there is none. */
    @JvmStatic
    fun endSession(id: Long?): Boolean {
        val session = synchronized(this) { if (id == null) null else openSessions.remove(id) } ?: return false
        enqueue(SessionEnded(session), null)
        return true
    }

    /** Ends the session that [ended] refers to, logging [ended] in place of the plain end. */
    @JvmStatic
    fun endSession(ended: SessionEnded): Boolean {
        val open = synchronized(this) { openSessions.remove(ended.session.id) }
        enqueue(ended, null)
        return open != null
    }

    /** Drops the open session with this id without logging an end. */
    @JvmStatic
    fun cancelSession(id: Long?): Boolean = synchronized(this) { if (id == null) null else openSessions.remove(id) } != null

    /** Adds (or replaces, by type) a context that goes with every later event. */
    @JvmStatic
    fun addContext(context: Data?) {
        if (context == null) return
        synchronized(this) { contexts[context.javaClass.simpleName] = context }
    }

    /** Writes every queued event to the log and empties the queue. */
    @JvmStatic
    fun flush() {
        val events = synchronized(this) { flushPending = false; ArrayList(queue).also { queue.clear() } }
        for (event in events) {
            android.util.Log.d(TAG, event.toString())
        }
        val sender = eventSender
        if (sender != null && events.isNotEmpty()) sender(org.json.JSONArray(events))
    }

    private fun enqueue(data: Data, path: String?): Long {
        val id = nextId.getAndIncrement()
        val json = data.toJSONObject()
        json.put("id", id)
        json.put("time", System.currentTimeMillis())
        if (path != null) json.put("path", path)
        synchronized(this) {
            if (contexts.isNotEmpty()) {
                val context = JSONObject()
                for ((name, value) in contexts) context.put(name, value.toJSONObject())
                json.put("context", context)
            }
            queue.add(json)
            if (!flushPending) {
                flushPending = true
                batching.schedule({ flush() }, BATCH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
        }
        return id
    }
}
