/*
 * Turns push-messaging work into suspending calls that return Outcome values instead of throwing.
 * Registering and revoking a token each wait for the MslAgent from agentRepository, run a
 * callback-based task with the resulting client, and resume the coroutine from that task's success
 * or failure callback, all under the constructor's timeout. notifyMessagingEvent runs
 * synchronously: it builds one client-log event from the event kind and its JSON payload, then
 * hands it to clLogger. The companion factory at the end builds an instance with the default tag
 * and timeout.
 */
package com.netflix.games.d

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.netflix.games.JSONException as Outcome
import com.netflix.games.c.NoConnectionError as GamesLogger
import com.netflix.games.c.ParseError as ILogger
import com.netflix.games.d.AuthFailureError as MessagingEvent
import com.netflix.games.d.NetworkError as MessagingService
import com.netflix.mediaclient.service.NetworkError as AgentRepository
import com.netflix.mediaclient.service.msg.NetworkError as RevokePushConsentTask
import com.netflix.mediaclient.service.msg.ParseError as RegisterPushTokenTask
import com.netflix.mediaclient.service.msl.JSONException as MslAgent
import com.netflix.mediaclient.service.user.JSONException as ClientClock
import com.netflix.mediaclient.util.l10n.NetworkError as ScheduledNotificationDetails
import com.netflix.nfgsdk.internal.g.NetworkError as PushTrackingInfo
import com.netflix.nfgsdk.internal.graphql.c.NetworkError as MslClient

/**
 * The tag and logger given here are what the ILogger overrides at the end return, and the single
 * timeout value bounds both token operations.
 */
class MessagingServiceImpl(
    private val context: Context,
    private val agentRepository: AgentRepository,
    private val clLogger: Logger,
    private val logger: GamesLogger,
    private val tag: String = "MessagingServiceImpl",
    private val timeout: Duration = com.netflix.games.ParseError.JSONException()
) : MessagingService, ILogger {

    // A null result from withTimeoutOrNull means the timeout elapsed.
    override suspend fun JSONException(messagingToken: String): Outcome<Unit, MessagingService.ParseError> =
        withTimeoutOrNull(timeout) { registerMessagingToken(messagingToken) }
            ?: Outcome.ParseError(MessagingService.ParseError.NoConnectionError)

    /**
     * The timeout covers the whole revoke, both the wait for the agent and the wait for the task's
     * callback; when it elapses the result is the NetworkError_2 error.
     */
    override suspend fun NetworkError(messagingToken: String): Outcome<Unit, MessagingService.JSONException> =
        withTimeoutOrNull(timeout) { revokeMessagingToken(messagingToken) }
            ?: Outcome.ParseError(MessagingService.JSONException.NetworkError_2)

    /**
     * Every failure here, whether from parsing jsonData, building the event or logging it, is
     * caught by runCatching and returned wrapped in NetworkError_2.ParseError rather than thrown.
     */
    override fun NetworkError(messagingEvent: MessagingEvent, jsonData: String): Outcome<Unit, MessagingService.NetworkError_2> {
        AuthFailureError("notifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")
        return runCatching {
            // The timestamp is read once, so the event gets the same clock value whatever its
            // kind.
            val timestamp = ClientClock.JSONException()
            // The tracking info is parsed from the same jsonData for every kind; if parsing
            // throws, the call ends in the failure branch of the fold.
            val trackingInfo: TrackingInfo = PushTrackingInfo(jsonData)
            val event: DiscreteEventTracked = when (messagingEvent) {
                // RECEIVED is the only kind whose event takes an extra leading argument, always
                // passed as 0L.
                MessagingEvent.RECEIVED -> PushNotificationReceived(
                    0L,
                    timestamp,
                    trackingInfo
                )
                MessagingEvent.PRESENTED -> PushNotificationPresented(
                    timestamp,
                    trackingInfo
                )
                MessagingEvent.ACKNOWLEDGED -> PushNotificationAcknowledged(
                    timestamp,
                    trackingInfo
                )
                MessagingEvent.DISMISSED -> PushNotificationDismissed(
                    timestamp,
                    trackingInfo
                )
                // IGNORED builds the same PushNotificationDismissed event as DISMISSED, so the
                // logged events for these two kinds cannot be told apart.
                MessagingEvent.IGNORED -> PushNotificationDismissed(
                    timestamp,
                    trackingInfo
                )
                MessagingEvent.SCHEDULED -> {
                    // For SCHEDULED the payload is parsed a second time into
                    // ScheduledNotificationDetails, and its two values fill the first two fields
                    // of the scheduled event.
                    val notificationDetails = ScheduledNotificationDetails(jsonData)
                    LocalNotificationScheduled(
                        notificationDetails.AuthFailureError(),
                        notificationDetails.NoConnectionError(),
                        timestamp,
                        trackingInfo
                    )
                }
            }
            // Logging happens only after the event was fully built, so a failed parse logs
            // nothing.
            clLogger.logEvent(event)
        }.fold(
            onSuccess = { Outcome.NetworkError(Unit) },
            onFailure = {
                val error = MessagingService.NetworkError_2.ParseError(it)
                Outcome.ParseError(error)
            }
        )
    }

    // region private

    private suspend fun registerMessagingToken(messagingToken: String): Outcome<Unit, MessagingService.ParseError> {
        // The token is logged only after passing through redacted(), never directly.
        AuthFailureError("registerMessagingToken(messagingToken=${messagingToken.redacted()})")
        // If the agent fails, awaitMslAgent throws its RuntimeException, which is caught here and
        // returned as ParseError_2 without ever starting the task.
        return runCatching { awaitMslAgent() }
            .fold(
                onSuccess = { msl ->
                    suspendCancellableCoroutine<Outcome<Unit, MessagingService.ParseError>> { notResumedContinuation ->
                        RegisterPushTokenTask(
                            messagingToken,
                            context,
                            msl,
                            object : RegisterPushTokenTask.ResponseCallback {
                                // The Status is split into a code and a message, and both are
                                // carried by the AuthFailureError error.
                                override fun onFailure(result: Status) {
                                    AuthFailureError("onRegisterPushDeviceTokenFailure $result")
                                    val statusCode = result.JSONException().AuthFailureError()
                                    val statusMessage = result.ParseError()
                                    val error = MessagingService.ParseError.AuthFailureError(statusCode, statusMessage)
                                    notResumedContinuation.resume(Outcome.ParseError(error))
                                }

                                // Success carries no data, so the coroutine resumes with Unit
                                // wrapped in the success Outcome.
                                override fun onSuccess() {
                                    AuthFailureError("onRegisterPushDeviceTokenSuccessful")
                                    notResumedContinuation.resume(Outcome.NetworkError(Unit))
                                }
                            }
                        ).registerToken()
                    }
                },
                onFailure = {
                    Outcome.ParseError(MessagingService.ParseError.ParseError_2(it))
                }
            )
    }

    /**
     * Follows the same steps as registerMessagingToken, but RevokePushConsentTask takes no
     * context, and failures map to the JSONException error subtypes.
     */
    private suspend fun revokeMessagingToken(messagingToken: String): Outcome<Unit, MessagingService.JSONException> {
        AuthFailureError("revokeMessagingToken(messagingToken=${messagingToken.redacted()})")
        // A failure of the agent is returned as JSONException_2 carrying the thrown exception.
        return runCatching { awaitMslAgent() }
            .fold(
                onSuccess = { msl ->
                    suspendCancellableCoroutine<Outcome<Unit, MessagingService.JSONException>> { notResumedContinuation ->
                        RevokePushConsentTask(
                            messagingToken,
                            msl,
                            object : RevokePushConsentTask.ResponseCallback {
                                // Code and message from the Status end up in NoConnectionError,
                                // the revoke counterpart of the register failure.
                                override fun onFailure(result: Status) {
                                    AuthFailureError("onRevokePushConsentFailure $result")
                                    val statusCode = result.JSONException().AuthFailureError()
                                    val statusMessage = result.ParseError()
                                    val error = MessagingService.JSONException.NoConnectionError(statusCode, statusMessage)
                                    notResumedContinuation.resume(Outcome.ParseError(error))
                                }

                                override fun onSuccess() {
                                    AuthFailureError("onRevokePushConsentSuccessful")
                                    notResumedContinuation.resume(Outcome.NetworkError(Unit))
                                }
                            }
                        ).revokeToken()
                    }
                },
                onFailure = {
                    Outcome.ParseError(MessagingService.JSONException.JSONException_2(it))
                }
            )
    }

    /**
     * Turns the listener-based agent lookup into a suspending call: the coroutine stays suspended
     * until the repository reports the MslAgent ready or failed.
     */
    private suspend fun awaitMslAgent(): MslClient =
        suspendCancellableCoroutine { continuation ->
            agentRepository.NetworkError(
                MslAgent::class.java,
                object : AgentReadyListener<MslAgent> {
                    // What comes back is agent.ParseError(), the MslClient that both token tasks
                    // take, not the agent itself.
                    override fun onReady(agent: MslAgent) {
                        continuation.resume(agent.ParseError())
                    }

                    // The failure becomes an exception so that callers can catch it with
                    // runCatching and map it to their own error type.
                    override fun onFailed() {
                        val exception = RuntimeException("MslAgent failed to initialize.")
                        continuation.resumeWithException(exception)
                    }
                }
            )
        }

    // endregion private

    // region ILogger
    override fun NoConnectionError(): GamesLogger = logger

    /**
     * Together with NoConnectionError, this gives the ILogger members the logger and tag passed to
     * the constructor.
     */
    override fun JSONException(): String = tag
    // endregion ILogger
}

/**
 * Builds the messaging handler: a [MessagingServiceImpl] over the platform's agents, logging to the client log.
 */
class ParseError private constructor() {
    /**
     * The factory leaves tag and timeout at their defaults and passes the Logger object as the
     * client logger; callers receive the instance typed as com.netflix.games.d.NoConnectionError.
     */
    companion object NoConnectionError {
        fun ParseError(
            context: Context,
            logger: GamesLogger,
            agentRepository: AgentRepository,
        ): com.netflix.games.d.NoConnectionError = MessagingServiceImpl(context, agentRepository, Logger, logger)
    }
}
