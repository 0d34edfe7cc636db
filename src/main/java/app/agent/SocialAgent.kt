/*
 * Hands out topic subscriptions as shared flows and connects a stream manager's router to the
 * socket connection. All subscription state lives in a lazily built StreamManager, whose handlers
 * map is keyed by topic hash code and guarded by locking the manager itself. execute registers the
 * router as a connection listener and starts it right away only when the connection already
 * reports CONNECTED. subscribe either returns the existing flow for a topic or creates one whose
 * subscriber count drives a job in the manager's IO scope.
 */
package app.agent

import app.activity.ErrorCodes
import app.agent2.AbstractAgent
import app.session.ConnectionStateEnum
import app.session.SocketConnection
import app.subscriptions.SubscriptionSource
import subscriptions.Topic
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import payload.SubscriptionRouter

/**
 * Agent that hands out subscriptions to [Topic]s and attaches its router to the socket connection.
 */
class SocialAgent(
    platformClientContext: PlatformClientContext,
    prioritizedRequests: List<Request<*>>,
    baseLoginFlow: BaseLoginFlow,
) : AbstractAgent(platformClientContext, prioritizedRequests), SubscriptionSource {

    override val agentName: String
        get() = SocketClient.vHU("")

    override fun execute() {
        Log.a(SocketClient.vHU(""), SocketClient.vHU("") + this.hashCode())
        state.value.router.apply {
            Log.a(SubscriptionRouter.logTag, SocketClient.vHU(""))
            // Both casts throw ClassCastException if the client or its current connection is of
            // another type.
            val connection = (socketClient as SocketClient).connection.value as SocketConnection

            // add the router as a listener of the socket connection
            val listeners = connection.listenerRegistry.listeners
            // Locks the listener collection itself, so this add cannot interleave with other code
            // synchronizing on the same object.
            synchronized(listeners) {
                listeners.add(this)
            }

            // if the socket is already connected, authenticate the connection
            val connectionState = connection.networkMonitor?.connectionState?.current()
                ?: ConnectionStateEnum.DISCONNECTED
            // A missing network monitor or state counts as DISCONNECTED, so start is skipped in
            // that case.
            if (connectionState == ConnectionStateEnum.CONNECTED) {
                Log.a(SubscriptionRouter.logTag, SocketClient.vHU(""))
                start()
            }
        }

        // Reached whether or not the router was started above.
        onStatusChanged(statusCode = ErrorCodes.statusCodeError)
    }

    /**
     * subscribe to the provided [Topic]
     */
    fun subscribe(topic: Topic): SharedFlow<Any?> = synchronized(state.value) {
        // see if we already have a subscription, and return it if so
        val foundSub = state.value.handlers[topic.hashCode()]

        // Lookup uses the hash code alone, so any topic with an equal hash code receives this same
        // flow.
        if (foundSub != null) {
            val message = SocketClient.vHU("") + topic + SocketClient.vHU("")
            Log.a(StreamManager.logTag, message ?: SocketClient.vHU(""))
            return (foundSub as FlowSubscription).flow.asSharedFlow()
        }

        // otherwise, create a new subscription flow
        val newFlow = MutableSharedFlow<Any?>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        // The flow keeps one extra buffered value and drops the oldest when full, so emitters
        // never suspend.
        val subscriptionCount = newFlow.subscriptionCount
        // Equal consecutive counts are filtered out, so the handler from create(topic) only sees
        // changes.
        val countFlow = SubscriptionCountFlow(subscriptionCount).distinctUntilChanged()
        val job = countFlow.onEach(state.value.create(topic)).launchIn(state.value.scope)
        val newSub = FlowSubscription(topic, newFlow, job)
        // Stored under the same hash key that the lookup above reads.
        state.value.handlers[newSub.key.hashCode()] = newSub

        val message = SocketClient.vHU("") + newSub.key.hashCode() + SocketClient.vHU("") + topic + SocketClient.vHU("")
        Log.a(StreamManager.logTag, message ?: SocketClient.vHU(""))
        return newFlow.asSharedFlow()
    }

    companion object {

        /**
         * Create a stream manager with its own IO coroutine scope
         */
        private fun createState(
            agent: SocialAgent,
            baseLoginFlow: BaseLoginFlow,
        ) = StreamManager(
            SocketClient(agent),
            baseLoginFlow,
            CoroutineScope(Dispatchers.IO),
        )
    }

    /**
     * Built on first access, so the manager, socket client and IO scope exist only once execute or
     * subscribe runs.
     */
    private val state: Lazy<StreamManager> = lazy {
        createState(this, baseLoginFlow = baseLoginFlow)
    }
}
