/*
 * Keeps one authenticated WebSocket session open and reopens it on close, failure or a reply
 * timeout. connect() fetches and decrypts a session key on the IO dispatcher, builds a JSON
 * payload from it, and openSocket() opens the socket; onOpen sends that payload. A text reply
 * carrying the same session id, id value and result type moves the tracker to CONNECTED; other
 * text goes to the listener. The OkHttp callbacks, the Handler-posted heartbeat and reconnect
 * Runnables and the coroutine all share socket, pendingMessage and connectionState. Callbacks from
 * any socket other than the current one are logged and ignored.
 */
package app.session

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.TrafficStats
import android.os.Handler
import android.os.SystemClock
import app.activity.ErrorCodes
import app.activity.NetworkCallbackRegistry
import app.backoff.BackoffPolicy
import app.config.ApiEndpoint
import app.crypto.CipherKey
import app.errors.ErrorReporter
import app.graphql.GraphQlKeyRequest
import com.netflix.android.volley.toolbox.a_2
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.h_2
import com.netflix.mediaclient.util.j_2
import com.netflix.mediaclient.util.n0_2
import lambdas.AppSessionHolder
import msl.agent.MslAgent
import msl.agent.ServiceManagerHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own WebSocketListener, so every socket it opens reports back here. listener hears
 * state changes, unmatched text and closes; handler runs the heartbeat and reconnect timers.
 */
internal class RealtimeSocketClient(
    val context: Context,
    val handler: Handler,
    val clientId: String,
    val userAgent: UserAgent,
    val sessionState: ServiceManagerHolder,
    val lifecycleRegistry: NetworkCallbackRegistry,
    val listener: CompositeListener,
) : WebSocketListener() {

    /**
     * These instance copies are read from the companion's fields, which its init block fills when
     * the class loads, before any instance exists.
     */
    val logTag = logTagValue
    val normalCloseCode = 1000
    val pingMessage = pingMessageValue
    val heartbeatMessage = heartbeatMessageValue
    val headerNameKey = headerNameKeyString
    val headerClientKey = headerClientKeyString
    val headerValue = headerValueString
    val headerOriginKey = headerOriginKeyString
    val headerOriginValue = headerOriginValueString

    /**
     * onFailure retries at once while retryCount is below this and hands over to backoffPolicy
     * once it is reached.
     */
    val maxRetries = 4
    /**
     * Heartbeat timing, traced: a text message at t=0 posts heartbeatTask for t=300000 ms; it
     * sends the heartbeat and arms the timeout for t=305000. Any text reply before then cancels
     * the timeout. Otherwise the timeout disconnects and posts the next heartbeat for t=605000.
     */
    val heartbeatIntervalMs = 5000L
    val pongTimeoutMs = 300000L

    /**
     * Passed to BackoffPolicy in the order the field names give: initial delay, jitter,
     * multiplier, max delay, cap.
     */
    val backoffInitialDelay = 1000
    val backoffJitter = 0.5
    val backoffMultiplier = 2.0
    val backoffMaxDelay = 60000
    val backoffCap = 900000

    /**
     * connect() uses only three fields of this: a counts calls, b holds the time of the first call
     * in a window, and c is the window length compared against elapsed milliseconds.
     */
    val rateLimiter = n0_2(TimeUnit.MINUTES.toMillis(1L))
    /**
     * onMessage bumps first for each ping text and second for each heartbeat reply; nothing shown
     * here reads them.
     */
    val failureCounters = IntTriplet()
    /**
     * Shared by the socket callbacks, disconnect(), connect() and the coroutine. disconnect() sets
     * its isReady and isActive, and onClosed reads them to decide whether and how to reconnect.
     */
    val connectionState = ConnectionTracker()
    val networkCallback = UserStatusHandler()
    /**
     * Lets start() register its listeners and the network callback only once.
     */
    val running = AtomicBoolean(false)

    /**
     * The socket currently owned by this client. Callbacks compare against it to drop events from
     * older sockets; disconnect() clears it, and openSocket() refuses to run while it is set.
     */
    var socket: WebSocket? = null
    /**
     * The JSON payload built by connect(), sent by onOpen. heartbeatTask sends a heartbeat only
     * while this and socket are both set, so once disconnect() clears them a firing heartbeat only
     * logs.
     */
    var pendingMessage: String? = null
    /**
     * The one pending backoff Runnable; kept so scheduleReconnect can cancel it before posting a
     * replacement.
     */
    var reconnectTask: Runnable? = null
    var started = false

    /**
     * Reset by onOpen; asked for canRetry() and nextDelay() by onFailure once the immediate
     * retries are used up.
     */
    val backoffPolicy = createBackoffPolicy()

    fun createBackoffPolicy() = BackoffPolicy(
        backoffInitialDelay,
        backoffJitter,
        backoffMultiplier,
        backoffMaxDelay,
        backoffCap,
    )

    // No reply arrived in time: drop the socket and schedule the next heartbeat.
    val heartbeatTimeoutTask = Runnable {
        // Runs only if no text message arrived within heartbeatIntervalMs of a heartbeat.
        // onMessage removes it on any text.
        Log.a(logTag, pingTimeoutMessage)
        // isReady=true makes the following onClosed reconnect, and isActive=false makes that
        // reconnect a non-retrying one.
        disconnect(heartbeatTimeoutReason, true, false)
        Log.a(logTag, rescheduleMessage)
        handler.postDelayed(heartbeatTask, pongTimeoutMs)
    }

    /**
     * Posts its own timeout before sending, so a heartbeat that cannot be sent still leads to the
     * timeout's disconnect and reschedule.
     */
    val heartbeatTask = Runnable {
        handler.postDelayed(heartbeatTimeoutTask, heartbeatIntervalMs)
        val s = socket
        if (s != null && pendingMessage != null) {
            s.send(heartbeatMessage)
        } else {
            Log.c(logTag, notConnectedMessage)
        }
    }

    /**
     * Registered with lifecycleRegistry in start(); it receives this client.
     */
    val lifecycleListener = ProfileCallback(this)

    /**
     * After disconnect() socket is null, so the close of the socket it just dropped still passes
     * this check; only a close from an older socket while a newer one is set is ignored.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        val current = socket
        if (current != null && current != webSocket) {
            Log.f(logTag, staleCloseMessage)
            return
        }
        Log.a(logTag, closedCodePrefix + code + reasonSeparator + reason)
        // state is bumped on each accepted close; nothing in this class reads it.
        connectionState.status = ConnectionStateEnum.CLOSED
        connectionState.state++
        if (!connectionState.isReady) {
            Log.c(logTag, closedNoSocketMessage)
            return
        }
        connectionState.startTime = SystemClock.elapsedRealtime()
        Log.a(logTag, reconnectingMessage)
        // isActive was set to the retrying flag in openSocket() and cleared by onOpen and
        // disconnect(), so it carries over to the next connect() call.
        val retrying = connectionState.isActive
        connect(reconnectReason, retrying)
    }

    /**
     * A failure from a socket other than the current one is dropped, including a failure after
     * disconnect() has already set socket to null.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (socket != webSocket) {
            Log.f(logTag, staleFailureMessage)
            return
        }
        connectionState.status = ConnectionStateEnum.FAILED
        val tag = logTag
        if (response != null) {
            Log.a(tag, t, failurePrefix + response.code + responseMessageSeparator + response.message)
        } else {
            Log.a(tag, t, errorMessageFallback, *emptyArray<Any>())
        }
        // Clears socket before any reconnect, because openSocket() throws if a socket is still
        // set.
        disconnect(failureReason)
        // When j_2.b(context) returns false, the client stops here with no retry and no scheduled
        // reconnect.
        if (!j_2.b(context)) {
            Log.a(logTag, noNetworkMessage)
            return
        }
        val statusCode = response?.code
        // Counts failures across reconnects; only a ping text in onMessage resets it to zero, not
        // onOpen.
        connectionState.retryCount++
        if (statusCode == 401) {
            val msg = authErrorMessage
            Log.a(logTag, msg)
            Log.b(authFailureTag, authFailureFormat, msg)
            ErrorReporter.report(Throwable(msg))
            connect(authFailedReason, retrying = false)
        } else {
            Log.f(logTag, retryableFailureMessage)
            // With maxRetries = 4, failures 1 to 3 reconnect at once; from the fourth on, each
            // failure asks backoffPolicy for a delay.
            if (connectionState.retryCount < maxRetries) {
                val retryMsg = retryPrefix + connectionState.retryCount + retryDelimiter + maxRetries + ')'
                connect(retryMsg, retrying = false)
            } else if (!j_2.b(context)) {
                Log.a(logTag, offlineMessage)
            } else if (backoffPolicy.canRetry()) {
                val delay = backoffPolicy.nextDelay()
                val msg = backoffPrefix + maxRetries + backoffDelimiter + delay + backoffSuffix
                Log.a(logTag, msg)
                scheduleReconnect(delay)
            } else {
                Log.c(logTag, noSessionSkipMessage)
            }
        }
    }

    /**
     * Every accepted text message counts as liveness: it cancels the pending timeout and heartbeat
     * and rearms the heartbeat pongTimeoutMs later.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        if (socket != webSocket) {
            Log.f(logTag, staleMessageMessage)
            return
        }
        Log.a(logTag, receivedMessagePrefix + text)
        handler.removeCallbacks(heartbeatTimeoutTask)
        handler.removeCallbacks(heartbeatTask)
        Log.a(logTag, rescheduleMessage)
        handler.postDelayed(heartbeatTask, pongTimeoutMs)
        // Matched after trimming, so surrounding whitespace does not stop a ping or heartbeat
        // reply from being recognised.
        when (text.trim()) {
            // A ping text resets retryCount and then drops the socket; isReady defaults to true,
            // so the resulting onClosed reconnects.
            pingMessage -> {
                Log.f(logTag, pingReplyMessage)
                failureCounters.first++
                connectionState.retryCount = 0
                disconnect(pingReplyReason)
            }
            heartbeatMessage -> {
                Log.a(logTag, pongReceivedMessage)
                failureCounters.second++
            }
            else -> {
                // The auth reply must echo the session id and id value that buildPayload sent, and
                // carry the expected result under resultKey, compared case-insensitively. Text
                // that is not a JSON object falls through to the listener.
                val matched = try {
                    val json = JSONObject(text)
                    val typeOk = json.optString(typeKey) == AppSessionHolder.instance.sessionId()
                    val idOk = json.optString(idKey) == expectedIdValue
                    val resultOk = json.optString(resultKey).equals(expectedTypeValue, ignoreCase = true)
                    typeOk && idOk && resultOk
                } catch (e: JSONException) {
                    Log.b(logTag, a_2.a(parseErrorMessage, text), e)
                    false
                }
                // Only this match moves the tracker to CONNECTED; onOpen stops at CONNECTING.
                if (matched) {
                    Log.a(logTag, authenticatedMessage)
                    connectionState.status = ConnectionStateEnum.CONNECTED
                    listener.onStateChanged(connectionState)
                } else {
                    listener.onMessage(text)
                }
            }
        }
    }

    /**
     * Synchronized with disconnect() and connect(), so the payload read here matches the socket
     * being checked.
     */
    @Synchronized
    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (socket != webSocket) {
            Log.f(logTag, openMismatchMessage)
            return
        }
        Log.a(logTag, connectedMessage)
        val pending = pendingMessage
        if (pending != null) {
            Log.a(logTag, pendingSendPrefix)
            webSocket.send(pending)
        }
        // Stays CONNECTING until the auth reply in onMessage matches; lastChangeTime marks when
        // the socket opened, and disconnect() zeroes it.
        connectionState.status = ConnectionStateEnum.CONNECTING
        connectionState.lastChangeTime = SystemClock.elapsedRealtime()
        // A successful open restarts the backoff sequence, so the next run of failures begins from
        // the first delay again.
        backoffPolicy.reset()
        Log.a(logTag, connectedStateMessage + connectionState.elapsedTime + connectedSuffix)
        connectionState.isActive = false
    }

    /**
     * Binary frames are only logged as hex and are never passed to the listener.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val msg = if (socket != webSocket) staleMessageMessage
        else binaryPrefix + bytes.hex() + binarySuffix
        Log.f(logTag, msg)
    }

    /**
     * The peer started a close. If this side already recorded CLOSED or DISCONNECTED, it only
     * logs. Otherwise disconnect() clears socket with isReady=true, so the later onClosed for this
     * socket passes its check and reconnects.
     */
    @Synchronized
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (socket != webSocket) {
            Log.f(logTag, staleClosingPrefix + code + reasonSeparator + reason)
            return
        }
        Log.a(logTag, closingPrefix + code + reasonSeparator + reason)
        when (connectionState.status) {
            ConnectionStateEnum.CLOSED -> Log.a(logTag, closingAfterCloseMessage)
            ConnectionStateEnum.DISCONNECTED -> Log.a(logTag, closingAfterDisconnectMessage)
            else -> disconnect(closingReason)
        }
    }

    /**
     * Clears socket and pendingMessage, then tells the listener. isReady and isActive are stored
     * for onClosed to read. Callers: the timeout passes true,false, and the others take those
     * defaults.
     */
    @Synchronized
    fun disconnect(reason: String? = null, isReady: Boolean = true, isActive: Boolean = false) {
        Log.a(logTag, disconnectPrefix + reason)
        connectionState.status = ConnectionStateEnum.DISCONNECTED
        connectionState.lastChangeTime = 0L
        connectionState.isActive = isActive
        connectionState.isReady = isReady
        // Closes with code 1000 and the reason given; with a null socket this is a no-op, but the
        // state reset and listener.onClose() still run.
        socket?.close(normalCloseCode, reason)
        socket = null
        pendingMessage = null
        listener.onClose()
    }

    /**
     * Rate-limited entry point for every (re)connect. The key fetch and socket open run on a new
     * IO coroutine, so the call returns before any socket exists.
     */
    @Synchronized
    fun connect(reason: String, retrying: Boolean) {
        Log.a(logTag, connectRequestPrefix + reason)
        // The counter rises even for calls that are then blocked, and the window start is stamped
        // only when the count becomes 1.
        rateLimiter.a++
        if (rateLimiter.a == 1) {
            rateLimiter.b = System.currentTimeMillis()
        }
        // Trace: calls 1 to 10 proceed; an 11th call while now − b ≤ c is dropped, and so is every
        // later one until the window passes.
        if (rateLimiter.a > 10 && System.currentTimeMillis() - rateLimiter.b <= rateLimiter.c) {
            val elapsed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - rateLimiter.b)
            Log.b(rateLimitTag, rateLimitFormat, rateLimiter.a, elapsed)
            Log.d(logTag, rateLimitedDetail)
            return
        }
        // Once the window has passed, the count is zeroed and this call proceeds. The next call
        // makes the count 1 again and stamps a new window start.
        if (System.currentTimeMillis() - rateLimiter.b > rateLimiter.c) {
            Log.d(rateLimitTag, rateLimitResetMessage)
            rateLimiter.a = 0
        }
        // If the tracker's isOnline is true, this call only logs and opens nothing.
        if (connectionState.isOnline) {
            Log.a(logTag, alreadyPendingMessage)
        } else {
            connectionState.status = ConnectionStateEnum.CONNECTING
            // Status is set to CONNECTING before the launch. An exception from the key fetch, the
            // payload or openSocket leaves it FAILED with no retry scheduled here.
            CoroutineScope(Dispatchers.IO).launch {
                // A key that can't be had, or a socket already open, fails the connection.
                try {
                    openSocket(retrying, buildPayload(fetchSessionKey()))
                } catch (e: Exception) {
                    Log.a(logTag, e, errorMessageFallback, *emptyArray<Any>())
                    connectionState.status = ConnectionStateEnum.FAILED
                }
            }
        }
    }

    /**
     * Builds the auth message sent by onOpen. Its type and id fields are the ones onMessage later
     * compares against, and the key pair from fetchSessionKey fills the last two fields in order.
     */
    private fun buildPayload(keyPair: Pair<String, String>): String {
        val json = JSONObject()
        json.putOpt(typeKey, AppSessionHolder.instance.sessionId())
        json.putOpt(idKey, expectedIdValue)
        json.putOpt(versionKey, appIdValue)
        // nextInt's upper bound is exclusive, so the nonce lies in 20001 to Int.MAX_VALUE − 1 and
        // differs per connect.
        val random = Random.nextInt(20001, Int.MAX_VALUE)
        json.putOpt(nonceKey, random)
        json.putOpt(payloadFirstKey, keyPair.first)
        json.putOpt(payloadSecondKey, keyPair.second)
        return json.toString()
    }

    /**
     * Builds a fresh OkHttpClient on each call, with cookies supplied through UserCookieJar for
     * userAgent.
     */
    private fun openSocket(retrying: Boolean, payload: String) {
        // The environment ordinal picks the URL: 1, 2 and 3 have their own endpoints, and 0 or any
        // other value uses the default.
        val client = OkHttpClient().newBuilder()
            .cookieJar(UserCookieJar(userAgent))
            .build()

        // Endpoint depends on the environment the app runs against.
        val base = when (ApiEndpoint.getEnvironment(context).ordinal) {
            1 -> endpointUrlOrdinal1
            2 -> endpointUrlOrdinal2
            3 -> endpointUrlOrdinal3
            else -> endpointUrlDefault
        }
        Log.a(logTag, connectingToPrefix + base + urlSuffix + headerValue)

        val request: Request = Request.Builder().url(base)
            .addHeader(headerNameKey, headerValue)
            .addHeader(headerClientKey, clientId)
            .addHeader(headerOriginKey, headerOriginValue)
            .build()

        // Recorded before the socket is created, so onClosed can read it even if the socket closes
        // early; onOpen clears it again.
        connectionState.isActive = retrying
        val iter = request.headers.iterator()
        while (iter.hasNext()) {
            val pair = iter.next()
            Log.a(logTag, headerPrefix + pair.first + headerSeparator + pair.second)
        }
        // Tags network traffic from this IO thread with 0 for TrafficStats accounting.
        TrafficStats.setThreadStatsTag(0)
        // Enforces one socket at a time. The exception propagates to connect()'s coroutine, which
        // marks the state FAILED.
        if (socket != null) {
            throw IllegalStateException(sessionAlreadyOpenError)
        }
        // socket is set before pendingMessage, and the callbacks on the new socket compare against
        // it.
        socket = client.newWebSocket(request, this)
        pendingMessage = payload
    }

    /**
     * The posted backoff Runnable only reconnects if isOnline is still false when it fires.
     */
    private fun onReconnectTimer(delay: Long) {
        if (!connectionState.isOnline) {
            connect(reconnectDelayPrefix + delay + reconnectDelaySuffix, false)
        }
    }

    /**
     * Posts a single pending reconnect: an earlier one not yet run is removed first, so the latest
     * delay wins.
     */
    fun scheduleReconnect(delay: Long) {
        if (delay <= 0L) return
        reconnectTask?.let { handler.removeCallbacks(it) }
        val task = Runnable { onReconnectTimer(delay) }
        reconnectTask = task
        handler.postDelayed(task, delay)
    }

    /**
     * Registers the listeners and network callback without opening a socket.
     */
    fun start() {
        if (running.get()) return
        running.set(true)
        Log.a(logTag, startingMessage)
        lifecycleRegistry.addActivityListener(lifecycleListener)
        // Registers this client with UserStatusHandler, and also adds a separate UserStatusHandler
        // instance to userAgent.
        UserStatusHandler.register(this)
        userAgent.addListener(networkCallback)
        Log.a(logTag, networkRegisterMessage)
        // A failure to register the network callback is logged and sent as an ErrorOccurred
        // network event; start() still finishes and running stays true.
        try {
            val cm = context.getSystemService(connectivityServiceName) as ConnectivityManager
            val request = NetworkRequest.Builder()
                .addCapability(12)
                .build()
            val callback = NetworkAvailabilityCallback(this)
            cm.registerNetworkCallback(request, callback)
        } catch (t: Throwable) {
            Log.a(logTag, t, networkCallbackErrorMessage, *emptyArray<Any>())
            val metadata = ErrorDetails(
                networkCallbackErrorMessage,
                networkCallbackErrorMessage,
                null,
                Log.a(t),
                null
            )
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.network,
                    metadata,
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }
    }

    /**
     * Throws on any failed step, so connect()'s coroutine never opens a socket without both parts
     * of the key pair.
     */
    private suspend fun fetchSessionKey(): Pair<String, String> {
        Log.a(logTag, fetchKeyMessage)
        // Throws ClassCastException if sessionState is not an MslAgent.
        val mslAgent = sessionState as MslAgent
        var encryptedKey: String? = null
        try {
            val keyManager = mslAgent.msl.keyManager
            // A failure here is reported with KEY_ID_FAILURE and the current error context, then
            // rethrown to connect().
            encryptedKey = keyManager.keyToString(keyManager.currentKey() as CipherKey)
        } catch (e: Exception) {
            Log.b(securityTag, keyFetchFailureMessage, e)
            mslAgent.reportError(ErrorCodes.KEY_ID_FAILURE, mslAgent.errorContext.current(), e)
            throw e
        }

        // The string from the key manager is the only input to the GraphQL key request.
        val response = GraphQlKeyRequest(userAgent.graphQLRepository, encryptedKey!!).execute()

        // Any status other than StatusCode.x1 aborts the fetch with a RuntimeException.
        if (response.statusCode != StatusCode.x1) {
            val msg = statusCodeMessage + response.statusCode
            Log.a(logTag, msg)
            throw RuntimeException(msg)
        }

        val sessionKey = response.sessionKey
        if (sessionKey == null) {
            Log.a(logTag, noSessionKeyMessage)
            throw RuntimeException(noSessionKeyMessage)
        }

        val encryptedBase64 = response.encryptedKey
        if (encryptedBase64 == null) {
            Log.a(logTag, emptyKeyMessage)
            throw RuntimeException(emptyKeyMessage)
        }

        // The encrypted key is turned into bytes, decrypted through msl, and the result turned
        // back into a string. A decrypt failure is reported with DECRYPT_FAILURE and rethrown.
        val encryptedBytes = h_2.a(encryptedBase64)
        var decrypted: ByteArray? = null
        try {
            decrypted = mslAgent.msl.decrypt(encryptedBytes)
        } catch (e: Exception) {
            Log.b(securityTag, decryptFailurePrefix + encryptedBytes, e)
            mslAgent.reportError(ErrorCodes.DECRYPT_FAILURE, mslAgent.errorContext.current(), e)
            throw e
        }
        val rawKey: String = h_2.a(decrypted)
        Log.a(logTag, decryptedPrefix + sessionKey + keyValueSeparator + encryptedBase64)
        // first is the session key from the response and second is the decrypted key, which
        // buildPayload writes under payloadFirstKey and payloadSecondKey.
        return Pair(sessionKey, rawKey)
    }

    /**
     * Holds the strings that every instance copies or reads; initStrings must fill them before any
     * instance is constructed.
     */
    companion object {
        private lateinit var securityTag: String
        private lateinit var networkRegisterMessage: String
        private lateinit var closingPrefix: String
        private lateinit var authErrorMessage: String
        private lateinit var reconnectDelaySuffix: String
        private lateinit var reconnectDelayPrefix: String
        private lateinit var headerValueString: String
        private lateinit var headerOriginValueString: String
        private lateinit var closedCodePrefix: String
        private lateinit var typeKey: String
        private lateinit var headerNameKeyString: String
        private lateinit var rateLimitedDetail: String
        private lateinit var headerOriginKeyString: String
        private lateinit var pingMessageValue: String
        private lateinit var errorMessageFallback: String
        private lateinit var heartbeatTimeoutReason: String
        private lateinit var idKey: String
        private lateinit var decryptedPrefix: String
        private lateinit var networkCallbackErrorMessage: String
        private lateinit var reconnectingMessage: String
        private lateinit var openMismatchMessage: String
        private lateinit var fetchKeyMessage: String
        private lateinit var noNetworkMessage: String
        private lateinit var responseMessageSeparator: String
        private lateinit var urlSuffix: String
        private lateinit var sessionAlreadyOpenError: String
        private lateinit var decryptFailurePrefix: String
        private lateinit var connectedMessage: String
        private lateinit var headerSeparator: String
        private lateinit var keyFetchFailureMessage: String
        private lateinit var alreadyPendingMessage: String
        private lateinit var failurePrefix: String
        private lateinit var staleFailureMessage: String
        private lateinit var closedNoSocketMessage: String
        private lateinit var parseErrorMessage: String
        private lateinit var nonceKey: String
        private lateinit var retryableFailureMessage: String
        private lateinit var rescheduleMessage: String
        private lateinit var startingMessage: String
        private lateinit var emptyKeyMessage: String
        private lateinit var notConnectedMessage: String
        private lateinit var rateLimitTag: String
        private lateinit var expectedIdValue: String
        private lateinit var statusCodeMessage: String
        private lateinit var headerPrefix: String
        private lateinit var noSessionKeyMessage: String
        private lateinit var retryDelimiter: String
        private lateinit var closingAfterCloseMessage: String
        private lateinit var connectedSuffix: String
        private lateinit var appIdValue: String
        private lateinit var pingTimeoutMessage: String
        private lateinit var pongReceivedMessage: String
        private lateinit var closingReason: String
        private lateinit var connectingToPrefix: String
        private lateinit var binaryPrefix: String
        private lateinit var endpointUrlOrdinal3: String
        private lateinit var pendingSendPrefix: String
        private lateinit var binarySuffix: String
        private lateinit var backoffPrefix: String
        private lateinit var authenticatedMessage: String
        private lateinit var authFailureTag: String
        private lateinit var heartbeatMessageValue: String
        private lateinit var connectedStateMessage: String
        private lateinit var endpointUrlOrdinal1: String
        private lateinit var reasonSeparator: String
        private lateinit var rateLimitFormat: String
        private lateinit var keyValueSeparator: String
        private lateinit var staleCloseMessage: String
        private lateinit var authFailureFormat: String
        private lateinit var endpointUrlOrdinal2: String
        private lateinit var logTagValue: String
        private lateinit var connectRequestPrefix: String
        private lateinit var reconnectReason: String
        private lateinit var endpointUrlDefault: String
        private lateinit var headerClientKeyString: String
        private lateinit var authFailedReason: String
        private lateinit var pingReplyReason: String
        private lateinit var backoffDelimiter: String
        private lateinit var noSessionSkipMessage: String
        private lateinit var retryPrefix: String
        private lateinit var offlineMessage: String
        private lateinit var failureReason: String
        private lateinit var expectedTypeValue: String
        private lateinit var disconnectPrefix: String
        private lateinit var closingAfterDisconnectMessage: String
        private lateinit var staleMessageMessage: String
        private lateinit var pingReplyMessage: String
        private lateinit var staleClosingPrefix: String
        private lateinit var rateLimitResetMessage: String
        private lateinit var versionKey: String
        private lateinit var receivedMessagePrefix: String
        private lateinit var backoffSuffix: String
        private lateinit var resultKey: String
        private lateinit var connectivityServiceName: String
        private lateinit var payloadFirstKey: String
        private lateinit var payloadSecondKey: String

        // Decodes the string table used by this class.
        private fun initStrings(flag: Boolean) {
            // With flag true the method calls itself once with false and then assigns every field
            // a second time; the init block passes false.
            if (flag) initStrings(false)
            securityTag = PlatformAgent.decodeString("")
            networkRegisterMessage = PlatformAgent.decodeString("")
            closingPrefix = PlatformAgent.decodeString("")
            authErrorMessage = PlatformAgent.decodeString("")
            reconnectDelaySuffix = PlatformAgent.decodeString("")
            reconnectDelayPrefix = PlatformAgent.decodeString("")
            headerValueString = PlatformAgent.decodeString("")
            headerOriginValueString = PlatformAgent.decodeString("")
            closedCodePrefix = PlatformAgent.decodeString("")
            typeKey = PlatformAgent.decodeString("")
            headerNameKeyString = PlatformAgent.decodeString("")
            rateLimitedDetail = PlatformAgent.decodeString("")
            headerOriginKeyString = PlatformAgent.decodeString("")
            pingMessageValue = PlatformAgent.decodeString("")
            errorMessageFallback = PlatformAgent.decodeString("")
            heartbeatTimeoutReason = PlatformAgent.decodeString("")
            idKey = PlatformAgent.decodeString("")
            decryptedPrefix = PlatformAgent.decodeString("")
            networkCallbackErrorMessage = PlatformAgent.decodeString("")
            reconnectingMessage = PlatformAgent.decodeString("")
            openMismatchMessage = PlatformAgent.decodeString("")
            fetchKeyMessage = PlatformAgent.decodeString("")
            noNetworkMessage = PlatformAgent.decodeString("")
            responseMessageSeparator = PlatformAgent.decodeString("")
            urlSuffix = PlatformAgent.decodeString("")
            sessionAlreadyOpenError = PlatformAgent.decodeString("")
            decryptFailurePrefix = PlatformAgent.decodeString("")
            connectedMessage = PlatformAgent.decodeString("")
            headerSeparator = PlatformAgent.decodeString("")
            keyFetchFailureMessage = PlatformAgent.decodeString("")
            alreadyPendingMessage = PlatformAgent.decodeString("")
            failurePrefix = PlatformAgent.decodeString("")
            staleFailureMessage = PlatformAgent.decodeString("")
            closedNoSocketMessage = PlatformAgent.decodeString("")
            parseErrorMessage = PlatformAgent.decodeString("")
            nonceKey = PlatformAgent.decodeString("")
            retryableFailureMessage = PlatformAgent.decodeString("")
            rescheduleMessage = PlatformAgent.decodeString("")
            startingMessage = PlatformAgent.decodeString("")
            emptyKeyMessage = PlatformAgent.decodeString("")
            notConnectedMessage = PlatformAgent.decodeString("")
            rateLimitTag = PlatformAgent.decodeString("")
            expectedIdValue = PlatformAgent.decodeString("")
            statusCodeMessage = PlatformAgent.decodeString("")
            headerPrefix = PlatformAgent.decodeString("")
            noSessionKeyMessage = PlatformAgent.decodeString("")
            retryDelimiter = PlatformAgent.decodeString("")
            closingAfterCloseMessage = PlatformAgent.decodeString("")
            connectedSuffix = PlatformAgent.decodeString("")
            appIdValue = PlatformAgent.decodeString("")
            pingTimeoutMessage = PlatformAgent.decodeString("")
            pongReceivedMessage = PlatformAgent.decodeString("")
            closingReason = PlatformAgent.decodeString("")
            connectingToPrefix = PlatformAgent.decodeString("")
            binaryPrefix = PlatformAgent.decodeString("")
            endpointUrlOrdinal3 = PlatformAgent.decodeString("")
            pendingSendPrefix = PlatformAgent.decodeString("")
            binarySuffix = PlatformAgent.decodeString("")
            backoffPrefix = PlatformAgent.decodeString("")
            authenticatedMessage = PlatformAgent.decodeString("")
            authFailureTag = PlatformAgent.decodeString("")
            heartbeatMessageValue = PlatformAgent.decodeString("")
            connectedStateMessage = PlatformAgent.decodeString("")
            endpointUrlOrdinal1 = PlatformAgent.decodeString("")
            reasonSeparator = PlatformAgent.decodeString("")
            rateLimitFormat = PlatformAgent.decodeString("")
            keyValueSeparator = PlatformAgent.decodeString("")
            staleCloseMessage = PlatformAgent.decodeString("")
            authFailureFormat = PlatformAgent.decodeString("")
            endpointUrlOrdinal2 = PlatformAgent.decodeString("")
            logTagValue = PlatformAgent.decodeString("")
            connectRequestPrefix = PlatformAgent.decodeString("")
            reconnectReason = PlatformAgent.decodeString("")
            endpointUrlDefault = PlatformAgent.decodeString("")
            headerClientKeyString = PlatformAgent.decodeString("")
            authFailedReason = PlatformAgent.decodeString("")
            pingReplyReason = PlatformAgent.decodeString("")
            backoffDelimiter = PlatformAgent.decodeString("")
            noSessionSkipMessage = PlatformAgent.decodeString("")
            retryPrefix = PlatformAgent.decodeString("")
            offlineMessage = PlatformAgent.decodeString("")
            failureReason = PlatformAgent.decodeString("")
            expectedTypeValue = PlatformAgent.decodeString("")
            disconnectPrefix = PlatformAgent.decodeString("")
            closingAfterDisconnectMessage = PlatformAgent.decodeString("")
            staleMessageMessage = PlatformAgent.decodeString("")
            pingReplyMessage = PlatformAgent.decodeString("")
            staleClosingPrefix = PlatformAgent.decodeString("")
            rateLimitResetMessage = PlatformAgent.decodeString("")
            versionKey = PlatformAgent.decodeString("")
            receivedMessagePrefix = PlatformAgent.decodeString("")
            backoffSuffix = PlatformAgent.decodeString("")
            resultKey = PlatformAgent.decodeString("")
            connectivityServiceName = PlatformAgent.decodeString("")
            payloadFirstKey = PlatformAgent.decodeString("")
            payloadSecondKey = PlatformAgent.decodeString("")
        }

        /**
         * Runs when the class loads, before any instance field copies these values.
         */
        init {
            initStrings(false)
        }
    }
}
