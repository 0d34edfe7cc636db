/*
 * Routes incoming subscription events to a per-topic handler flow, or failing that to a session
 * callback, and publishes flag and request updates on two shared flows. Each emission runs in a
 * coroutine launched on the given scope, so callers return before delivery.
 */
package app.agent

import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import lambdas.AppSessionHolder
import logging.LogTagOwner
import payload.SubscriptionRouter
import subscriptions.EventCallback
import subscriptions.FlagBase
import subscriptions.OpenStateOff
import subscriptions.OpenStateOn
import subscriptions.RequestUpdate
import subscriptions.Subscription
import subscriptions.TopicFailure
import subscriptions.TopicUnsubscribe
import subscriptions.TopicWrapper
import subscriptions.Topic

class StreamManager(
    socketClient: SocketClient,
    baseLoginFlow: BaseLoginFlow,
    val scope: CoroutineScope
) : EventSink {
    var callback: EventCallback? = null
    val router = SubscriptionRouter(socketClient, baseLoginFlow, this)
    /**
     * Keys are topic hash codes, so two unequal topics with the same hash share one slot.
     */
    val handlers = ConcurrentHashMap<Int, FlowSubscription>()
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * with no collectors the value is dropped.
     */
    private val requestFlow = MutableSharedFlow<RequestUpdate>()
    val publicRequestFlow = requestFlow
    private val flagFlow = MutableSharedFlow<FlagBase>()
    val publicFlagFlow = flagFlow

    fun dispatch(event: Subscription) {
        val hash = event.topic.hashCode()
        val handler = handlers[hash]
        if (handler != null) {
            scope.launch {
                handler.flow.emit(event)
                // A TopicWrapper event ends the handler. After it is emitted, the handler is
                // cancelled and removed, and its topic is unsubscribed.
                if (event is TopicWrapper) {
                    val topic = event.topic
                    cancelAndRemove(topic)
                }
            }
        } else if (AppSessionHolder.isAvailable()) {
            val cb = callback
            if (cb != null) {
                cb.onEvent(event)
            }
        } else {
            Log.c(logTag, "${SocketClient.decrypt("")}${event.topic}")
        }
    }

    fun launchFlagUpdate(enabled: Boolean) {
        scope.launch {
            val event: FlagBase
            if (enabled) {
                event = OpenStateOn()
            } else {
                event = OpenStateOff()
            }
            flagFlow.emit(event)
        }
    }

    fun launchRequest(topic: Topic, enabled: Boolean) {
        scope.launch {
            val event: RequestUpdate
            if (enabled) {
                event = TopicUnsubscribe(topic.topicId)
            } else {
                event = TopicFailure(topic.topicId, defaultArg)
            }
            requestFlow.emit(event)
        }
    }

    @Synchronized
    fun cancelAndRemove(topic: Topic) {
        // Unsubscribing runs even when no handler was stored for the topic.
        handlers.remove(topic.hashCode())?.job?.cancel()
        router.unsubscribe(topic)
    }

    companion object SubscriptionCompanion : LogTagOwner() {
        private lateinit var defaultArg: String

        init {
            initStrings(false)
        }

        private fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            defaultArg = SocketClient.decrypt("")
        }
    }
}
