/*
 * Turns an enabled flag for one topic into a change on the manager's subscription router. A false
 * flag while the router is active unsubscribes the topic, and any other case registers it.
 * Registration works directly on the router's registry under its lock: it adds an entry, wraps it
 * in a single-entry group under a fresh key, and hands the group's JSON envelope to the registry's
 * sender. The companion fills its log text fields once, when the class loads.
 */
package app.agent

import com.netflix.mediaclient.Log
import payload.Entry
import payload.Envelope
import payload.Group
import payload.JsonFormats
import payload.SubscriptionRegistry
import payload.SubscriptionRouter
import subscriptions.Topic

class EnabledStateAction(private val manager: StreamManager, private val topic: Topic) {

    // Drops the topic when disabled while the router is active, otherwise registers it
    suspend fun runWithEnabled(enabled: Boolean) {
        // A false flag with an inactive router skips this branch and falls through to
        // registration, just like a true flag.
        if (!enabled && manager.router.isActive) {
            Log.a(StreamManager.logTag, "$enabledPrefix${topic.hashCode()}$hashLabel$topic$flowLabel${manager.router.isActive}$enabledLabel$enabled$trailer")
            manager.router.unsubscribe(topic)
        } else {
            Log.a(StreamManager.logTag, "$disabledPrefix${topic.hashCode()}$hashLabel$topic$disabledFlowLabel${manager.router.isActive}$enabledLabel$enabled,")
            Log.a(SubscriptionRouter.logTag, "$topicPrefix$topic")
            val registry = manager.router.registry
            // Holding the registry lock across the lookup, the insert and the send keeps the
            // duplicate check and the insert atomic for callers that lock the same registry, so
            // two concurrent calls for one topic add it once.
            synchronized(registry) {
                val list = registry.entries
                // Matching compares each entry's header with the topic by equality. A match leaves
                // the registry untouched and only logs.
                val existing = list.find { it.header == topic }

                if (existing != null) {
                    Log.f(SubscriptionRegistry.logTag, "$alreadyPrefix$topic$existsSuffix")
                } else {
                    val entry = Entry(topic, null, null)

                    registry.entries.add(entry)

                    // getAndIncrement gives each new group a distinct suffix. For example, a
                    // counter at 4 yields the prefix plus 4 and leaves the counter at 5.
                    val key = "$groupKeyPrefix${registry.groupCounter.getAndIncrement()}"

                    val group = Group(key, listOf(entry))

                    registry.groups.put(key, group)
                    val sender = registry.sender

                    val format = JsonFormats.create("", false)
                    val envelope = group.envelope
                    val json = format.encodeToString(Envelope.Companion.serializer(), envelope)

                    // The sender runs while the lock is still held. Its result is only logged, so
                    // a failed send leaves the entry and group in place.
                    val result = sender(json)

                    Log.a(SubscriptionRegistry.logTag, "$addedLabel$result")
                }
            }
        }
    }

    companion object {
        private lateinit var topicParamMessage: String
        private lateinit var trailer: String
        private lateinit var disabledPrefix: String
        private lateinit var disabledFlowLabel: String
        private lateinit var addedLabel: String
        private lateinit var illegalStateMessage: String
        private lateinit var nullText: String
        private lateinit var existsSuffix: String
        private lateinit var enabledLabel: String
        private lateinit var groupKeyPrefix: String
        private lateinit var alreadyPrefix: String
        private lateinit var topicPrefix: String
        private lateinit var topicParamName: String
        private lateinit var hashLabel: String
        private lateinit var enabledPrefix: String
        private lateinit var flowLabel: String

        init {
            initStrings(false)
        }

        // Decodes the obfuscated strings used by this class
        private fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            topicParamMessage = SocketClient.decrypt("")
            trailer = SocketClient.decrypt("")
            disabledPrefix = SocketClient.decrypt("")
            disabledFlowLabel = SocketClient.decrypt("")
            addedLabel = SocketClient.decrypt("")
            illegalStateMessage = SocketClient.decrypt("")
            nullText = SocketClient.decrypt("")
            existsSuffix = SocketClient.decrypt("")
            enabledLabel = SocketClient.decrypt("")
            groupKeyPrefix = SocketClient.decrypt("")
            alreadyPrefix = SocketClient.decrypt("")
            topicPrefix = SocketClient.decrypt("")
            topicParamName = SocketClient.decrypt("")
            hashLabel = SocketClient.decrypt("")
            enabledPrefix = SocketClient.decrypt("")
            flowLabel = SocketClient.decrypt("")
        }
    }
}
