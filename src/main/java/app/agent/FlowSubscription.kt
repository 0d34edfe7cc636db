package app.agent

import subscriptions.Topic
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * FlowSubscription represents a single subscription to a specific [Topic].
 *
 * @property key Subscription key
 * @property flow Flow that the subscription's values are emitted to
 * @property job The job that follows the subscriber count of [flow]
 */
data class FlowSubscription(val key: Topic, val flow: MutableSharedFlow<Any?>, val job: Job) {

    override fun toString(): String =
        toStringPrefix + key + flowLabel + flow + jobLabel + job + ')'

    companion object {
        private val jobLabel = SocketClient.vHU("")
        private val flowLabel = SocketClient.vHU("")
        private val toStringPrefix = SocketClient.vHU("")
    }
}
