/*
 * Sets up the MSL client context for the app and runs its first message exchange, then reports the
 * result as a startup status. execute() builds the AppMslContext, then calls verifyState(), which
 * either runs exchangeMessage at once or posts retryRunnable to the main thread. exchangeMessage
 * sends a request with up to four attempts and then reads the response: it decodes a payload,
 * schedules retries or follows redirects, and stores the server time. mslContext is set only by
 * execute(), so every other method needs execute() to have succeeded first. retryCount is shared
 * by the startup retries and all response-driven retries, so they draw on one budget of five.
 */
package msl.agent

import app.agent2.AbstractAgent
import app.agent2.AgentRegistry
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.Base64Codec
import com.netflix.mediaclient.util.ErrorChecks
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.Prefs
import com.netflix.mediaclient.util.ServerClock
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.PlatformClientContext
import config.ConfigAgent
import drm.ErrorHandler
import drm.StatusReporter
import app.error.BaseErrorCode
import app.graphql.GraphQLServiceKey
import json.JsonMap
import keys.KeyData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogFlusherImpl
import mslcontext.AppMslContext
import retry.RetryBackoff
import retry.UrlChecks
import state.MslState
import app.activity.ErrorCategory
import app.activity.ErrorCodes
import status.StatusCodeError
import tracking.TrackingAgent
import tracking.TrackingAgentImpl
import transport.MslRequestSender

/**
 * An agent in the app's registry that also serves the user agent's calls for MSL credentials
 * (ParseError, renameUser, ServerError).
 */
class MslAgent(
    context: PlatformClientContext,
    statusReporter: StatusReporter,
    agents: List<String?>
) : AbstractAgent(context, agents), LoginSessionState, com.netflix.mediaclient.service.msl.JSONException {

    /**
     * Assigned only in execute(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mslContext: AppMslContext

    /**
     * One counter for every retry path: the 207003 startup retry, the retry-key branch and error
     * code 2 all pre-increment it against a limit of 5. Nothing in this class resets it.
     */
    @JvmField
    var retryCount = 0

    /**
     * The same StatusReporter passed in; later code casts it back to StatusReporter to call report
     * and toStatus.
     */
    @JvmField
    val errorHandler: ErrorHandler = statusReporter

    /**
     * Retries are posted here, so retryRunnable starts on the main thread and then moves its
     * blocking exchange into a coroutine.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Consulted only for response error code 2: canRetry() gates the retry and nextDelayMs() gives
     * its delay.
     */
    @JvmField
    val retryBackoff: RetryBackoff = createRetryBackoff()

    @JvmField
    val mslAgentName: String = MslStrings.decode("")

    // Sends a plain request again, in the agent's scope, since the exchange blocks and the runnable is posted to the
    // main thread; failures are only logged
    @JvmField
    val retryRunnable = Runnable {
        launch {
            try {
                // A null url takes the resync path, and requiresMdx false means any further retry
                // is posted instead of run inline.
                exchangeMessage(null, null, false)
            } catch (e: Throwable) {
                Log.debug(MslStrings.decode(""), e, MslStrings.decode(""), *arrayOf<Any>())
            }
        }
    }

    /**
     * Resolved from the registry on first access; eventAgentLazy below is this same Lazy instance,
     * so both names share one lookup.
     */
    @JvmField
    val logFlusherLazy: Lazy<LogFlusherImpl?> = lazy {
        (getAgentProvider() as AgentRegistry).getAgent(LogFlusherImpl::class.java) as LogFlusherImpl?
    }

    /**
     * Cast to a non-null type, so the first access throws if the registry holds no UserAgent.
     */
    @JvmField
    val userAgentLazy: Lazy<UserAgent> = lazy {
        (getAgentProvider() as AgentRegistry).getAgent(UserAgent::class.java) as UserAgent
    }

    @JvmField
    val configAgentLazy: Lazy<ConfigAgent?> = lazy {
        (getAgentProvider() as AgentRegistry).getAgent(ConfigAgent::class.java) as ConfigAgent?
    }

    @JvmField
    val trackingAgentLazy: Lazy<TrackingAgent> = lazy {
        (getAgentProvider() as AgentRegistry).getAgent(TrackingAgent::class.java) as TrackingAgent
    }

    override fun getAgentName(): String = mslAgentName

    // What VolleyRequestAgent hands its requests.
    /** The MSL context the requests are sent with. */
    val msl: AppMslContext
        get() = mslContext

    /** The device-authentication agent. */
    @JvmField
    val deviceAgentLazy: Lazy<com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent?> = lazy {
        (getAgentProvider() as AgentRegistry).getAgent(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent::class.java)
            as com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent?
    }

    /** The client-logging agent. */
    @JvmField
    val eventAgentLazy: Lazy<LogFlusherImpl?> = logFlusherLazy

    /** The configuration agent of the requests. */
    val configuration: app.config.ConfigurationAgent?
        get() = (getAgentProvider() as AgentRegistry).getAgent(app.config.ConfigurationAgent::class.java) as app.config.ConfigurationAgent?

    /** The cast agent; none runs on this platform. */
    val castAgent: Any? = null

    // The MSL agent as the user agent sees it (service.msl.JSONException).
    /** Whether the MSL client holds credentials for the user (profile) [userId]. */
    override fun ParseError(userId: String?): Boolean = userId != null && mslContext.mslControl.hasUserToken(userId)

    /** The GraphQL repository the requests run through: the request agent's. */
    override fun ParseError(): com.netflix.nfgsdk.internal.graphql.c.NetworkError =
        getGraphQLRepository() as com.netflix.nfgsdk.internal.graphql.c.NetworkError

    /** Moves the MSL credentials of the user [userId] to [newUserId]. */
    override fun renameUser(userId: String, newUserId: String) {
        mslContext.mslControl.renameUser(userId, newUserId)
    }

    /** Drops the signed-in users' MSL credentials. */
    override fun ServerError() {
        mslContext.mslControl.clearUserTokens()
    }

    /** Records the outcome of the start ([notify]). */
    fun handleStatus(status: Status) {
        notify(status)
    }

    /**
     * Runs the startup sequence: build the context, then verify state. Each failure is reported
     * through reportError and handleStatus and ends the method early. Only a pass through both
     * steps calls onHandshakeComplete and reports OK.
     */
    override fun execute() {
        Log.debug(MslStrings.decode(""), MslStrings.decode(""))
        val configuration = MslConfiguration(configAgentLazy.value)
        // Both objects are built outside the try below, so an exception here (including the !! on
        // the GraphQLServiceKey lookup) leaves execute() without any status being reported.
        val platform = MslPlatform(
            getContext(),
            userAgentLazy.value,
            (getAgentProvider() as AgentRegistry).getAgent(GraphQLServiceKey::class.java)!! as GraphQLServiceKey,
            errorHandler,
            (getAgentProvider() as AgentRegistry).getLifecycleTracker()
        )

        val initStatus: ErrorCategory = try {
            // MslState.cached is cleared only after the constructor succeeds. A failed
            // construction leaves mslContext unset.
            mslContext = AppMslContext(configuration, platform)
            MslState.cached = null
            ErrorCodes.OK
        } catch (e: EsnMigrationFailedNoNetworkException) {
            Log.debug(MslStrings.decode(""), e, MslStrings.decode(""), *arrayOf<Any>())
            val failure = ErrorCodes.ESN_MIGRATION
            reportError(failure, (trackingAgentLazy.value as TrackingAgentImpl).getTrackingId(), e)
            failure
        } catch (e: Throwable) {
            Log.debug(MslStrings.decode(""), e, MslStrings.decode(""), *arrayOf<Any>())
            val failure = ErrorCodes.OTHER
            reportError(failure, (trackingAgentLazy.value as TrackingAgentImpl).getTrackingId(), e)
            failure
        }

        // Only a negative status code counts as a failure here. Any non-negative category goes on
        // to verifyState().
        if (initStatus.statusCode.value < 0) {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            handleStatus(initStatus)
            return
        }

        try {
            verifyState()
        } catch (e: MslErrorException) {
            // A 207003 error counts as a retry: the sixth such failure (retryCount 5 becomes 6)
            // gives TOO_MANY_RETRIES. Below that limit, the error is classified by handleMslError
            // like any other.
            val errorStatus: ErrorCategory? = if (ErrorChecks.hasCode(e.a, 207003)) {
                Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                if (++retryCount > 5) {
                    Log.warn(
                        MslStrings.decode(""),
                        "${MslStrings.decode("")}$retryCount${MslStrings.decode("")}"
                    )
                    ErrorCodes.TOO_MANY_RETRIES
                } else {
                    handleMslError(e)
                }
            } else {
                handleMslError(e)
            }

            // A null result means handleMslError did not recognise the codes. Execution then
            // continues to the handshake-complete path as if verification had succeeded.
            if (errorStatus != null) {
                reportError(errorStatus, (trackingAgentLazy.value as TrackingAgentImpl).getTrackingId(), e)
                Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                handleStatus(errorStatus)
                return
            }
        } catch (e: Throwable) {
            // Any other exception is turned into a status by the reporter. That status is logged,
            // reported and returned as the startup result.
            val errorStatus = (errorHandler as StatusReporter).toStatus(e)
            Log.debug(MslStrings.decode(""), e, "${MslStrings.decode("")}${errorStatus.statusCode}")
            reportError(errorStatus, (trackingAgentLazy.value as TrackingAgentImpl).getTrackingId(), e)
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            handleStatus(errorStatus)
            return
        }

        StatusReporter.onHandshakeComplete(getContext())
        val status = ErrorCodes.OK
        Log.debug(MslStrings.decode(""), MslStrings.decode(""))
        handleStatus(status)
    }

    /**
     * Decides how the first exchange runs. With no stored entries, it blocks on an exchange with
     * requiresMdx true, so retries run inline and exceptions reach execute(). Otherwise it only
     * schedules retryRunnable and returns at once, so execute() reports OK without waiting for
     * that exchange.
     */
    @Throws(MslException::class)
    fun verifyState() {
        if (mslContext.store.entries.isEmpty()) {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            exchangeMessage(null, null, true)
        } else {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            // The post goes through a coroutine and the main handler. retryRunnable then launches
            // its own coroutine for the exchange itself.
            launch { mainHandler.post(retryRunnable) }
        }
    }

    /**
     * Empties the whole store while holding the context's monitor, not the store's.
     */
    fun clearCache() {
        val sessionContext = mslContext
        synchronized(sessionContext) {
            sessionContext.store.clear()
        }
    }

    /**
     * A null id is treated as absent rather than passed to find.
     */
    fun hasKey(keyId: String?): Boolean {
        if (keyId == null) return false
        return mslContext.store.find(keyId) != null
    }

    /**
     * Moves the entity key data stored under a fixed name to newName and persists the store, all
     * under the store's lock. If no entry exists under the old name, it throws ENTITY_NOT_FOUND
     * before anything is written, so the store is unchanged.
     */
    @Throws(MslException::class)
    fun renameEntity(newName: String) {
        val oldName = MslStrings.decode("")
        val store = mslContext.store
        synchronized(store) {
            if (newName == null) {
                throw MslException(BaseErrorCode.NULL_IDENTITY, MslStrings.decode(""))
            }
            val keyData = store.entityKeys.remove(oldName) as KeyData?
                ?: throw MslException(
                    BaseErrorCode.ENTITY_NOT_FOUND,
                    MslStrings.decode("") + oldName
                )
            store.entityKeys[newName] = keyData
            store.save()
        }
    }

    /**
     * Sends one MSL request and interprets the response. An empty url resyncs, and any other url
     * sends to that address. The return value is the decoded payload bytes, or null. requiresMdx
     * true makes retries and redirects run synchronously as recursive calls. False posts them to
     * the main thread instead.
     */
    @Throws(MslException::class)
    fun exchangeMessage(
        url: String?,
        esn: ByteArray?,
        requiresMdx: Boolean
    ): ByteArray? {
        val request: JsonMap
        if (esn != null) {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            request = mslContext.buildRequest(esn)!!
        } else {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            request = mslContext.buildRequest(null as ByteArray?)!!
        }

        Log.debug(MslStrings.decode(""), "${MslStrings.decode("")}$url${MslStrings.decode("")}$request")

        val startMs = SystemClock.elapsedRealtime()
        lateinit var response: JsonMap
        // MessageChecks.isEmpty decides between the resync and send paths. The request built above
        // is the same for both.
        if (MessageChecks.isEmpty(url)) {
            val sessionContext = mslContext
            val headers = emptyList<Nothing>()
            // Up to four attempts; the last failure is reported and rethrown
            var attempt = 0
            // Attempts are numbered 0 to 3, and each gets a fresh MslRequestSender after
            // onAttempt(index). If attempt 3 fails, onAttemptsExhausted(4, e) is called and the
            // exception propagates. An earlier failure just moves to the next index.
            while (true) {
                if (attempt >= 4) {
                    throw IllegalStateException(MslStrings.decode(""))
                }
                sessionContext.onAttempt(attempt)
                val sender = MslRequestSender(sessionContext)
                try {
                    response = sender.resync(request, headers)
                    break
                } catch (e: Throwable) {
                    if (attempt == 3) {
                        sessionContext.onAttemptsExhausted(attempt + 1, e)
                        throw e
                    }
                    attempt++
                }
            }
        } else {
            val sessionContext = mslContext
            val headers = emptyList<Nothing>()
            var attempt = 0
            while (true) {
                if (attempt >= 4) {
                    throw IllegalStateException(MslStrings.decode(""))
                }
                sessionContext.onAttempt(attempt)
                val sender = MslRequestSender(sessionContext)
                try {
                    response = sender.send(url, request, headers)
                    break
                } catch (e: Throwable) {
                    if (attempt == 3) {
                        // Incremented before the call, so this path also reports a count of 4, the
                        // same as the resync path.
                        attempt++
                        sessionContext.onAttemptsExhausted(attempt, e)
                        throw e
                    }
                    attempt++
                }
            }
        }

        // Covers every attempt as well as request building, so a slow failed attempt inflates the
        // round trip used for the clock below.
        val totalTimeMs = SystemClock.elapsedRealtime() - startMs
        Log.debug(MslStrings.decode(""), "${MslStrings.decode("")}$totalTimeMs${MslStrings.decode("")}")
        Log.verbose(MslStrings.decode(""), "${MslStrings.decode("")}$response")

        var byteArray: ByteArray? = null
        // Payload section. If the nested object carries an error-code key, only that code is
        // logged (0 if unreadable) and no bytes are returned. Otherwise its string is
        // Base64-decoded, and a missing or undecodable string leaves the result null.
        if (response.map.containsKey(MslStrings.decode(""))) {
            val result = response.getObject(MslStrings.decode(""))
            if (result.map.containsKey(MslStrings.decode(""))) {
                var errorCode = 0
                try {
                    errorCode = result.getInt(MslStrings.decode(""))
                } catch (ignored: Exception) {
                }
                Log.verbose(MslStrings.decode(""), MslStrings.decode(""), *arrayOf<Any>(errorCode))
            } else {
                val responseData = result.optString(MslStrings.decode(""), null as String?)
                if (responseData == null) {
                    Log.warn(MslStrings.decode(""), MslStrings.decode(""))
                } else {
                    Log.debug(MslStrings.decode(""), MslStrings.decode(""), *arrayOf<Any>(responseData))
                    try {
                        byteArray = Base64Codec.decode(responseData)
                    } catch (e: Throwable) {
                        Log.debug(MslStrings.decode(""), e, MslStrings.decode(""), *arrayOf<Any>())
                    }
                }
            }
        }

        // Retry-request section, limited to five uses of the shared counter. The error code is
        // read as seconds, for example 3 gives a 3000 ms delayed post. If the code is unreadable,
        // -1 gives -1000, which is not positive, so the retry is posted at once. A product above
        // Int range wraps around and can also land in that branch.
        if (response.map.containsKey(MslStrings.decode(""))) {
            if (++retryCount <= 5) {
                val error = response.getObject(MslStrings.decode(""))
                var errorCode = -1
                try {
                    errorCode = error.getInt(MslStrings.decode(""))
                } catch (ignored: Exception) {
                }
                val retryAfterMs = errorCode * 1000

                when {
                    // Runs the retry inline with requiresMdx true and discards its result. This
                    // call still returns its own byteArray.
                    requiresMdx -> {
                        Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                        exchangeMessage(null, null, true)
                    }
                    retryAfterMs > 0 -> {
                        Log.debug(MslStrings.decode(""), MslStrings.decode(""), *arrayOf<Any>(retryAfterMs))
                        launch {
                            delay(retryAfterMs.toLong())
                            mainHandler.post(retryRunnable)
                        }
                    }
                    else -> {
                        Log.info(MslStrings.decode(""), MslStrings.decode(""))
                        launch { mainHandler.post(retryRunnable) }
                    }
                }
                Log.info(MslStrings.decode(""), MslStrings.decode(""))
                // Returning here skips the error and server-time sections for this response. Once
                // the counter passes 5, control instead logs and falls through to them.
                return byteArray
            }
            Log.verbose(
                MslStrings.decode(""),
                MslStrings.decode(""),
                *arrayOf<Any>(5, retryCount)
            )
        }

        // Error section. Code 2 retries with backoff, code 7 follows a redirect, and code 13 is
        // accepted. Each return@handled leaves the run block and continues to the server-time
        // section. Every other case ends in the RESPONSE_ERROR throw at the bottom: a missing or
        // unlisted code, an exhausted counter or backoff, a failed inline retry, or an invalid or
        // missing redirect.
        if (response.map.containsKey(MslStrings.decode(""))) {
            run handled@{
                val error = response.getObject(MslStrings.decode(""))!!
                if (error.map.containsKey(MslStrings.decode(""))) {
                    val code = error.getInt(MslStrings.decode(""))
                    if (code == 2) {
                        val retryReason = MslStrings.decode("")
                        Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                        if (++retryCount <= 5) {
                            if (retryBackoff.canRetry()) {
                                val backoffMs = retryBackoff.nextDelayMs()
                                Log.verbose(
                                    MslStrings.decode(""),
                                    MslStrings.decode(""),
                                    *arrayOf<Any>(retryCount, 5, backoffMs, retryReason)
                                )
                                // When requiresMdx is false, the retry waits backoffMs inside a
                                // coroutine and then posts, so this call returns without waiting.
                                if (!requiresMdx) {
                                    launch {
                                        delay(backoffMs)
                                        mainHandler.post(retryRunnable)
                                    }
                                    return@handled
                                }
                                try {
                                    exchangeMessage(null, null, false)
                                    return@handled
                                } catch (e: Throwable) {
                                    Log.debug(
                                        MslStrings.decode(""),
                                        e,
                                        "${MslStrings.decode("")}$retryCount${MslStrings.decode("")}",
                                        *arrayOf<Any>()
                                    )
                                }
                            } else {
                                Log.warn(
                                    MslStrings.decode(""),
                                    "${MslStrings.decode("")}$retryCount${MslStrings.decode("")}"
                                )
                            }
                        } else {
                            Log.warn(
                                MslStrings.decode(""),
                                "${MslStrings.decode("")}$retryCount${MslStrings.decode("")}"
                            )
                        }
                    } else if (code == 7) {
                        Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                        if (error.map.containsKey(MslStrings.decode(""))) {
                            val redirectUrl = error.getString(MslStrings.decode(""))
                            // A valid redirect with requiresMdx true is exchanged inline, and its
                            // failures are only logged. Without requiresMdx, retryRunnable is
                            // posted, and it resends with a null url, so the redirect address is
                            // not used on that path.
                            if (UrlChecks.isValid(redirectUrl)) {
                                if (requiresMdx) {
                                    try {
                                        exchangeMessage(redirectUrl, null, true)
                                    } catch (e: Throwable) {
                                        Log.debug(
                                            MslStrings.decode(""),
                                            e,
                                            "${MslStrings.decode("")}$redirectUrl${MslStrings.decode("")}",
                                            *arrayOf<Any>()
                                        )
                                    }
                                    return@handled
                                }
                                launch { mainHandler.post(retryRunnable) }
                                return@handled
                            }
                            Log.warn(
                                MslStrings.decode(""),
                                "${MslStrings.decode("")}$redirectUrl${MslStrings.decode("")}"
                            )
                        } else {
                            Log.warn(MslStrings.decode(""), MslStrings.decode(""))
                        }
                    } else if (code == 13) {
                        Log.debug(MslStrings.decode(""), MslStrings.decode(""))
                        return@handled
                    }
                } else {
                    Log.info(MslStrings.decode(""), MslStrings.decode(""))
                }
                Log.error(MslStrings.decode(""), MslStrings.decode(""), *arrayOf<Any>(error))
                throw MslException(
                    BaseErrorCode.RESPONSE_ERROR,
                    String.format(MslStrings.decode(""), error)
                )
            }
        }

        // Server-time section, which runs only if the response was not thrown on above. For
        // example, serverTimeSec 1000 and totalTimeMs 300 give serverTimeMs 150 + 1,000,000 =
        // 1,000,150. That value is stored together with the local wall-clock time at this moment,
        // and both go to Prefs.
        if (response.map.containsKey(MslStrings.decode(""))) {
            val serverTimeSec = response.getLong(MslStrings.decode(""))
            Log.debug(
                MslStrings.decode(""),
                "${MslStrings.decode("")}$serverTimeSec${MslStrings.decode("")}$totalTimeMs"
            )
            val appContext = getContext()
            // Server time, corrected by half of the request's round trip
            ServerClock.serverTimeMs = totalTimeMs / 2 + serverTimeSec * 1000
            ServerClock.localTimeMs = System.currentTimeMillis()
            Prefs.putLong(appContext, MslStrings.decode(""), ServerClock.serverTimeMs)
            Prefs.putLong(appContext, MslStrings.decode(""), ServerClock.localTimeMs)
            if (Log.enabled) {
                Log.debug(
                    MslStrings.decode(""),
                    MslStrings.decode(""),
                    *arrayOf<Any>(ServerClock.localTimeMs, ServerClock.serverTimeMs)
                )
            }
        }

        return byteArray
    }

    /**
     * Maps an MSL error to a startup status, checking codes in this order and taking the first
     * match: 207007, then 204042 or 207014 (one shared status), then 207004. Each match is also
     * sent to StatusReporter.report, but 207007 is sent without the exception. Any other code
     * returns null.
     */
    fun handleMslError(e: MslErrorException): StatusCodeError? {
        val errorCode = e.a
        if (ErrorChecks.hasCode(errorCode, 207007)) {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            (errorHandler as StatusReporter).report(StatusCode.MSL_207007, null)
            return ErrorCodes.MSL_ERROR_207007
        }
        if (ErrorChecks.hasCode(errorCode, 204042) || ErrorChecks.hasCode(errorCode, 207014)) {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            (errorHandler as StatusReporter).report(StatusCode.MSL_204042, e)
            return ErrorCodes.MSL_ERROR_204042
        }
        if (ErrorChecks.hasCode(errorCode, 207004)) {
            Log.debug(MslStrings.decode(""), MslStrings.decode(""))
            (errorHandler as StatusReporter).report(StatusCode.MSL_207004, e)
            return ErrorCodes.MSL_ERROR_207004
        }
        return null
    }

    /**
     * Logs an ErrorOccurred event of type drm. It carries the status code's numeric value as a
     * string, the code's name and the stack trace of e. The status must be an ErrorCategory, or
     * the cast throws ClassCastException.
     */
    fun reportError(status: Status?, id: String?, e: Throwable?) {
        val errorCategory = status as ErrorCategory
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    errorCategory.statusCode.value.toString(),
                    errorCategory.statusCode.name,
                    null,
                    Log.getStackTraceString(e),
                    null
                ),
                id
            )
        )
    }

    companion object {
        /**
         * Each agent gets its own RetryBackoff, so backoff state is not shared between instances.
         */
        private fun createRetryBackoff(): RetryBackoff = RetryBackoff()
    }
}
