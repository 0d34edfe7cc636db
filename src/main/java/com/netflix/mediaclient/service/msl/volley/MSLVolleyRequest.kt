/*
 * A base for Volley requests that carry MSL traffic: it records the target URL and a hash of it,
 * builds the outgoing headers (request id, session cookies, language, retry count, time, client
 * version) and turns network failures into status errors. Both completion overrides first turn the
 * construction-time timestamp into an elapsed figure. The error override then logs an event and
 * passes a mapped status to onError, while the success override logs the elapsed time and calls
 * handleResponse. Cookies from a response's headers are written back to SessionCookieStore for the
 * next request's headers. handleMslError routes logout and reauth errors to logoutIfLoggedIn and
 * every other categorised error to the MslAgent.
 */
package com.netflix.mediaclient.service.msl.volley

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import client.ClientInfo
import com.netflix.android.volley.AuthFailureError
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.HeaderUtils
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.NetworkErrorMapper
import com.netflix.mediaclient.util.ParamMap
import com.netflix.msl.MslErrorException
import cookies.SessionCookieStore
import errors.ErrorCategory
import logging.LogFlusherImpl
import msl.agent.MslAgent
import msl.agent.ServiceManagerHolder
import parsing.ParsedResponse
import platform.PlatformServices
import settings.HttpStatus
import settings.SettingsStore
import status.RequestStatus
import time.TimeSource
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.UUID

/**
 * Subclasses supply parse, onError, execute and handleResponse. Every log message and header key
 * comes from the companion's lateinit strings, which its init block assigns when the class loads.
 */
abstract class MSLVolleyRequest<T> : Request<T>(1), MSLRequest {
    /**
     * Set only by setUrl: the URL's path, with the first four characters dropped when it starts
     * with pathPrefix.
     */
    var path: String? = null
    var lastElapsed: Long = 0
    var responseText: String? = null
    /**
     * Created lazily by f() and then reused, so each buildHeaders call writes into the same map
     * and overwrites its earlier keys.
     */
    var headers: MutableMap<String, String>? = null
    var context: Context? = null
    var logFlusher: LogFlusherImpl? = null
    var platformServices: PlatformServices? = null
    /**
     * buildHeaders reads the app language from it when it is set; logoutIfLoggedIn dereferences it
     * without a check, so it must be set before that runs.
     */
    @JvmField var userAgent: UserAgent? = null
    /**
     * handleMslError casts this to MslAgent for any error that does not need a logout, so it must
     * hold an MslAgent by then.
     */
    var serviceHolder: ServiceManagerHolder? = null
    var credentialRegistry: MSLUserCredentialRegistry? = null
    var settings: SettingsStore? = null
    /**
     * Needed only when logoutIfLoggedIn runs while the user agent is not ready; it is dereferenced
     * there without a check.
     */
    var mainHandler: Handler? = null
    /**
     * Written once by setUrl, which ignores later calls; the override a(url) replaces it
     * unconditionally.
     */
    var requestUrl: String? = null
    /**
     * Returned by o(). setUrl stores the host's hash here, while a(url) stores the hash of the
     * whole URL it was given.
     */
    var urlHash = 0
    /**
     * Random at construction; buildHeaders adopts a different id if the headers already carry one,
     * so the header and this field agree.
     */
    var requestId: UUID
    /**
     * Holds the construction time until a completion override runs; each override then replaces it
     * with SystemClock.elapsedRealtime() minus that value, so afterwards it is a duration, not a
     * start time.
     */
    var timestamp: Long = 0

    // What the request agent hands the request when it dispatches it (VolleyRequestAgent.dispatchRequest).
    var msl: mslcontext.AppMslContext? = null
    /**
     * Also exposed through helper.
     */
    var requestAgent: app.graphql.GraphQLServiceKey? = null
    var configurationAgent: app.config.ConfigurationAgent? = null
    /**
     * castNeedsRegistration is true whenever this holds any value.
     */
    var castAgent: Any? = null
    /**
     * Reads and writes go to serviceHolder, so this name and serviceHolder always see the same
     * value.
     */
    var serviceManager: ServiceManagerHolder?
        get() = serviceHolder
        set(value) {
            serviceHolder = value
        }
    /**
     * Backed by credentialRegistry; clearing it makes buildRequest pass a null user id.
     */
    var mslUserCredentialRegistry: MSLUserCredentialRegistry?
        get() = credentialRegistry
        set(value) {
            credentialRegistry = value
        }

    /** Drops the user credentials the request had; the agent gives it those of its profile. */
    fun clearUserAuthData() {
        credentialRegistry = null
    }

    /** Whether the cast agent must register before the request goes; there is none on this platform. */
    fun castNeedsRegistration(): Boolean = castAgent != null

    /**
     * Both values are set here so that every instance has an id and a start time before
     * buildHeaders or a completion override reads them.
     */
    init {
        t()
        timestamp = TimeSource.MonotonicClock.now()
        requestId = UUID.randomUUID()
    }

    companion object {
        /**
         * Runs once when the class loads, so the lateinit strings are assigned before any instance
         * reads them.
         */
        init {
            initStrings(false)
        }

        /** A new id for a request. */
        fun getRequestId(): String = UUID.randomUUID().toString()

        /**
         * Builds a fresh ParamMap and encodes it only when it has entries. An empty map, or any
         * Throwable (which is logged), gives null.
         */
        fun buildQueryString(): String? {
            try {
                val paramMap = ParamMap()
                return if (paramMap.params.size > 0) {
                    encodeParams(paramMap)
                } else null
            } catch (e: Throwable) {
                Log.error(logTag, errorMessage, e)
            }
            return null
        }

        /**
         * Writes key=value& for each entry whose value is non-null, URL-encoding both parts with
         * charsetName, and keeps the trailing '&'. For {a:"1", b:null, c:"x y"} the result is
         * "a=1&c=x+y&". An encoding failure, such as an unknown charset, is rethrown wrapped in a
         * RuntimeException.
         */
        fun encodeParams(e: ParamMap): String {
            val builder = StringBuilder()
            try {
                for ((key, value) in e) {
                    if (value != null) {
                        builder.append(URLEncoder.encode(key, charsetName))
                        builder.append('=')
                        builder.append(URLEncoder.encode(value, charsetName))
                        builder.append('&')
                    }
                }
                return builder.toString()
            } catch (e2: Exception) {
                throw RuntimeException(encodeErrorMessage, e2)
            }
        }

        /**
         * Walks the cause chain and returns the first IOException it meets, or else the deepest
         * cause. A RuntimeException caused by a SocketTimeoutException gives the timeout; null
         * gives null.
         */
        fun rootCause(e: Throwable?): Throwable? {
            if (e == null) {
                return null
            }
            if (e is IOException) {
                return e
            }
            return if (e.cause == null) e else rootCause(e.cause)
        }

        /**
         * With reset true it first calls itself with false and then assigns every field again;
         * either way all the fields end up assigned.
         */
        fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }
            cookieHeaderKey = LogoutOnReadyListener.decrypt("")
            baseUrl = LogoutOnReadyListener.decrypt("")
            errorLogFormat = LogoutOnReadyListener.decrypt("")
            responseCookieHeader = LogoutOnReadyListener.decrypt("")
            responseBodyPrefix = LogoutOnReadyListener.decrypt("")
            cookiePrefix = LogoutOnReadyListener.decrypt("")
            secondCookiePrefix = LogoutOnReadyListener.decrypt("")
            errorMessage = LogoutOnReadyListener.decrypt("")
            errorPrefix = LogoutOnReadyListener.decrypt("")
            requestIdKey = LogoutOnReadyListener.decrypt("")
            timeKey = LogoutOnReadyListener.decrypt("")
            clientVersionKey = LogoutOnReadyListener.decrypt("")
            errorCategoryMessage = LogoutOnReadyListener.decrypt("")
            unhandledErrorMessage = LogoutOnReadyListener.decrypt("")
            nullStatusMessage = LogoutOnReadyListener.decrypt("")
            msleErrorParam = LogoutOnReadyListener.decrypt("")
            statusErrorMessage = LogoutOnReadyListener.decrypt("")
            loggingOutMessage = LogoutOnReadyListener.decrypt("")
            secondaryCookieName = LogoutOnReadyListener.decrypt("")
            charsetName = LogoutOnReadyListener.decrypt("")
            retryCountKey = LogoutOnReadyListener.decrypt("")
            errorLogMessage = LogoutOnReadyListener.decrypt("")
            notReadyMessage = LogoutOnReadyListener.decrypt("")
            elapsedLogPrefix = LogoutOnReadyListener.decrypt("")
            primaryCookieName = LogoutOnReadyListener.decrypt("")
            volleyErrorParam = LogoutOnReadyListener.decrypt("")
            clientVersion = LogoutOnReadyListener.decrypt("")
            classNameSuffix = LogoutOnReadyListener.decrypt("")
            logoutMessage = LogoutOnReadyListener.decrypt("")
            encodeErrorMessage = LogoutOnReadyListener.decrypt("")
            alreadySetMessage = LogoutOnReadyListener.decrypt("")
            authFailureMessage = LogoutOnReadyListener.decrypt("")
            logoutCheckMessage = LogoutOnReadyListener.decrypt("")
            logTag = LogoutOnReadyListener.decrypt("")
            notLoggedInMessage = LogoutOnReadyListener.decrypt("")
            pathPrefix = LogoutOnReadyListener.decrypt("")
            cookieSeparator = LogoutOnReadyListener.decrypt("")
            notFoundFormat = LogoutOnReadyListener.decrypt("")
            statusCodeMessage = LogoutOnReadyListener.decrypt("")
        }

        /**
         * Used as the tag by every log call in this class.
         */
        internal lateinit var logTag: String
        internal lateinit var baseUrl: String
        internal lateinit var cookieHeaderKey: String
        internal lateinit var primaryCookieName: String
        internal lateinit var secondaryCookieName: String
        internal lateinit var retryCountKey: String
        internal lateinit var requestIdKey: String
        internal lateinit var timeKey: String
        internal lateinit var clientVersionKey: String
        internal lateinit var cookiePrefix: String
        internal lateinit var secondCookiePrefix: String
        internal lateinit var cookieSeparator: String
        internal lateinit var pathPrefix: String
        internal lateinit var clientVersion: String
        internal lateinit var charsetName: String
        internal lateinit var elapsedLogPrefix: String
        internal lateinit var classNameSuffix: String
        internal lateinit var msleErrorParam: String
        internal lateinit var volleyErrorParam: String
        internal lateinit var statusCodeMessage: String
        internal lateinit var notFoundFormat: String
        internal lateinit var responseBodyPrefix: String
        internal lateinit var errorPrefix: String
        internal lateinit var errorMessage: String
        internal lateinit var nullStatusMessage: String
        internal lateinit var statusErrorMessage: String
        internal lateinit var unhandledErrorMessage: String
        internal lateinit var errorCategoryMessage: String
        internal lateinit var errorLogFormat: String
        internal lateinit var logoutCheckMessage: String
        internal lateinit var notReadyMessage: String
        internal lateinit var loggingOutMessage: String
        internal lateinit var logoutMessage: String
        internal lateinit var notLoggedInMessage: String
        internal lateinit var alreadySetMessage: String
        internal lateinit var responseCookieHeader: String
        internal lateinit var errorLogMessage: String
        internal lateinit var authFailureMessage: String
        internal lateinit var encodeErrorMessage: String
    }

    /**
     * Stores the base helper's result as requestUrl, and the hash of the given URL, not just of
     * its host, as urlHash.
     */
    final override fun a(url: String) {
        requestUrl = Request.a(requestUrl, url)
        urlHash = url.hashCode()
    }

    /**
     * Checks the error's cause first and, if that gives no match, the cause's cause. A VolleyError
     * wrapping an IOException that wraps an UnknownHostException becomes UNKNOWN_HOST, with the
     * direct cause attached.
     */
    final override fun b(volleyError: VolleyError): VolleyError {
        // Network failures are recognised on the cause or on the cause's cause
        var statusCode: StatusCode? = when (volleyError.cause) {
            is UnknownHostException -> StatusCode.UNKNOWN_HOST
            is ConnectException -> StatusCode.CONNECTION_FAILED
            is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
            else -> null
        }
        if (statusCode == null) {
            statusCode = when (volleyError.cause?.cause) {
                is UnknownHostException -> StatusCode.UNKNOWN_HOST
                is ConnectException -> StatusCode.CONNECTION_FAILED
                is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                else -> null
            }
        }
        if (statusCode != null) {
            return StatusCodeError(statusCode, volleyError.cause)
        }
        // Errors that are neither recognised network failures nor ServerError pass through
        // unchanged.
        if (volleyError !is ServerError) {
            return volleyError
        }
        // The value read from the server error's response is compared with 413, 404 and 502. Any
        // other value becomes SERVER_ERROR and keeps the original error as its cause.
        return when (volleyError.a!!.a) {
            413 -> StatusCodeError(StatusCode.PAYLOAD_TOO_LARGE)
            404 -> StatusCodeError(StatusCode.NOT_FOUND)
            502 -> StatusCodeError(StatusCode.BAD_GATEWAY)
            else -> StatusCodeError(StatusCode.SERVER_ERROR, volleyError)
        }
    }

    /**
     * Returns the cached map, creating it on first use.
     */
    @Throws(AuthFailureError::class)
    final override fun f(): MutableMap<String, String> {
        if (headers != null) {
            return headers!!
        }
        // Collections.emptyMap() returns the immutable EMPTY_MAP singleton, so it is swapped for a
        // HashMap that buildHeaders can write into.
        headers = Collections.emptyMap()
        if (headers === Collections.EMPTY_MAP) {
            headers = HashMap()
        }
        return headers!!
    }

    /**
     * Builds on the map cached by f(), so these headers persist between calls and on the request
     * itself.
     */
    open fun buildHeaders(): MutableMap<String, String> {
        var params: MutableMap<String, String>? = null
        try {
            params = f()
        } catch (e: AuthFailureError) {
            Log.error(logTag, authFailureMessage, *arrayOf<Any>(e))
            params = null
        }
        // If the caller already set an id header, this instance adopts it. UUID.fromString throws
        // IllegalArgumentException when the value is not in UUID form.
        if (params!!.keys.contains(requestIdKey)) {
            val str: String? = params.get(requestIdKey)
            if (!MessageChecks.isSame(requestId.toString(), str)) {
                requestId = UUID.fromString(str)
            }
        } else {
            params.set(requestIdKey, "" + requestId)
        }
        // The cookie header is filled only while a context is set. With both cookies it reads
        // cookiePrefix+first+cookieSeparator+secondCookiePrefix+second; with only the second it is
        // secondCookiePrefix+second. With neither cookie, or no context, it is an empty string.
        val stringBuilder2 = StringBuilder()
        context?.let {
            val stringExtract1 = SessionCookieStore.extract(primaryCookieName, SessionCookieStore.currentSession())
            val str2 = SessionCookieStore.extract(secondaryCookieName, SessionCookieStore.currentSession())

            if (!MessageChecks.isBlank(stringExtract1)) {
                stringBuilder2.append(cookiePrefix).append(stringExtract1)
                stringBuilder2.append(cookieSeparator)
            }
            if (!MessageChecks.isBlank(str2)) {
                stringBuilder2.append(secondCookiePrefix).append(str2)
            }
        }

        params[cookieHeaderKey] = stringBuilder2.toString()
        val language = userAgent?.getCurrentAppLanguage()
        HeaderUtils.addHeader(context, params, ClientInfo.current, language)
        // When the base field read here is set, the header carries one more than its b() value, so
        // 0 is sent as "1". Otherwise the header is empty.
        val retryPolicy = this.l
        if (retryPolicy != null) {
            params.put(retryCountKey, (retryPolicy.b() + 1).toString())
        } else {
            params.put(retryCountKey, "")
        }
        // Wall-clock milliseconds at the moment the headers are built, not when the request was
        // created.
        params.put(timeKey, System.currentTimeMillis().toString())
        params.put(clientVersionKey, clientVersion)
        return params
    }

    /**
     * Returns null when c is 0 and otherwise the encoded query string, which may itself be null.
     */
    open fun bodyString(): String? {
        return if (c == 0) {
            null
        } else buildQueryString()
    }

    /**
     * Only 404 throws, with a message formatted from the code and requestUrl. Every other code is
     * just logged.
     */
    @Throws(StatusCodeError::class)
    fun checkStatus(status: HttpStatus) {
        Log.debug(logTag, statusCodeMessage, status.statusCode)
        if (status.statusCode == 404) {
            val st = String.format(notFoundFormat, status.statusCode, requestUrl)
            throw StatusCodeError(StatusCode.NOT_FOUND, st)
        }
    }

    /**
     * The raw response body, when present, is logged as text before the error is mapped.
     */
    final override fun a(volleyError: VolleyError) {
        Log.critical(logTag, errorPrefix + volleyError.message)
        val networkResponse = volleyError.a
        if (networkResponse != null) {
            Log.debug(logTag, responseBodyPrefix.plus(String(networkResponse.b)))
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val _timestamp = this.timestamp
        // From here timestamp holds the elapsed time rather than the start time.
        timestamp = elapsedRealtime - _timestamp
        // The mapped status supplies both the code value and the name for the logged network error
        // event, which also carries the error's stack trace and the game-play session id.
        val status = NetworkErrorMapper.toStatus(volleyError)
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.network,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    Log.stackTraceOf(volleyError),
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        // The subclass receives the same status that went into the event.
        onError(status)
    }

    /**
     * Logs elapsed time and the concrete class name, then hands the response to the subclass. If
     * the start came from the same clock, a start of 1000 and an answer at 1250 log 250.
     */
    final override fun a(response: T?) {
        val stringBuilder = StringBuilder()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val _timestamp = this.timestamp
        timestamp = elapsedRealtime - _timestamp
        stringBuilder.append(elapsedLogPrefix)
        stringBuilder.append(timestamp)
        stringBuilder.append(classNameSuffix).append(javaClass.simpleName)
        Log.debug(logTag, stringBuilder.toString())
        handleResponse(response)
    }

    /**
     * Four outcomes: no value read from the exception gives an error log; a value without a
     * category gives a debug log only; LOGOUT_REQUIRED or REAUTH_REQUIRED triggers
     * logoutIfLoggedIn; any other category goes to the MslAgent.
     */
    fun handleMslError(e: MslErrorException) {
        val status = e.a
        if (status != null) {
            if (status.category != null) {
                Log.debug(
                    logTag,
                    e,
                    errorLogFormat,
                    status.errorMessage,
                    status.internalCode,
                    status.category.name,
                    status.category.code()
                )
                val category = e.a.category
                Log.debug(logTag, errorCategoryMessage, *arrayOf<Any?>(category.name))

                if (category != ErrorCategory.LOGOUT_REQUIRED && category != ErrorCategory.REAUTH_REQUIRED) {
                    // Throws if serviceHolder is null or not an MslAgent. A non-null result is
                    // logged as a warning with its description, and null means the agent did not
                    // handle this category.
                    val msle = (serviceHolder as MslAgent).handleMslError(e)
                    if (msle != null) {
                        Log.warn(logTag, errorLogMessage, category.name, msle.description)
                    } else {
                        Log.debug(logTag, unhandledErrorMessage, *arrayOf<Any?>(category.name))
                    }
                } else {
                    logoutIfLoggedIn()
                }
            } else {
                Log.debug(
                    logTag,
                    e,
                    statusErrorMessage,
                    status.errorMessage,
                    status.internalCode
                )
            }
        } else {
            Log.error(logTag, nullStatusMessage, e)
        }
    }

    /**
     * Reads the response's cookie header and stores each non-blank cookie value it extracts. A
     * blank value leaves the stored cookie unchanged, so later buildHeaders calls keep sending the
     * previous one.
     */
    override fun a(response: NetworkResponse): Response<T>? {
        val value3 = response.c[responseCookieHeader] as String?
        val str3 = SessionCookieStore.extract(secondaryCookieName, value3)
        val stringExtract = SessionCookieStore.extract(primaryCookieName, value3)

        if (!MessageChecks.isBlank(str3)) {
            SessionCookieStore.storeSecondary(str3)
        }
        if (!MessageChecks.isBlank(stringExtract)) {
            SessionCookieStore.store(stringExtract)
        }
        return null
    }


    /**
     * Only the first call takes effect. An empty or null URL still sets requestUrl but leaves
     * urlHash at 0 and path unchanged, and a URL without a host also gives 0.
     */
    fun setUrl(url: String?) {
        if (requestUrl != null) {
            Log.debug(logTag, alreadySetMessage)
        } else {
            requestUrl = url
            var hostHashCode = 0
            if (!TextUtils.isEmpty(url)) {
                val parse = Uri.parse(requestUrl)
                val host = parse.host
                path = parse.path
                // Strip the leading path prefix
                if (path!!.startsWith(pathPrefix)) {
                    // Drops a fixed four characters whenever the path starts with pathPrefix.
                    path = path!!.substring(4)
                }
                hostHashCode = host?.hashCode() ?: 0
            }
            urlHash = hostHashCode
        }
    }

    abstract fun parse(values: HashMap<*, *>?): ParsedResponse?

    abstract fun onError(status: RequestStatus)

    abstract fun execute()


    /**
     * Always the companion's baseUrl, whatever URL was set.
     */
    override fun d(): String? {
        return baseUrl
    }

    /**
     * Builds a new ParamMap on every call, so changes to a returned map are not kept.
     */
    final override fun h(): Map<String, String?> {
        return ParamMap()
    }

    final override fun o(): Int {
        return urlHash
    }

    final override fun p(): String? {
        return requestUrl
    }

    abstract fun handleResponse(response: Any?)

    /**
     * Synchronised on the instance, so concurrent MSL errors on one request check login state one
     * at a time.
     */
    @Synchronized
    fun logoutIfLoggedIn() {
        Log.info(logTag, logoutCheckMessage)
        if (!userAgent!!.isReady()) {
            Log.debug(logTag, notReadyMessage)
            // While the user agent is not ready, a LogoutOnReadyListener for this request is
            // registered for UserAgent from the main thread.
            mainHandler!!.post(Runnable {
                NetflixPlatformProvider.registerAgentReadyListener(
                    UserAgent::class.java,
                    LogoutOnReadyListener(this@MSLVolleyRequest)
                )
            })
        } else {
            Log.debug(logTag, loggingOutMessage)
            // Once ready, a logout is requested only for a logged-in user; otherwise the case is
            // logged as critical.
            if (userAgent!!.isUserLoggedIn()) {
                Log.debug(logTag, logoutMessage)
                userAgent!!.requestMslLogout()
            } else {
                Log.critical(logTag, notLoggedInMessage)
            }
        }
    }

    // What the client-logging request (ClientLoggingMslRequest, written against this base in another version) reads
    // from it: the request's parameters, body, id and timing, the agent that sends it and the URL it goes to.

    /** The request's extra parameters (none by default). */
    val requestParams: MutableMap<String, String>?
        @JvmName("requestParamsMap") get() = getRequestParams()

    /**
     * Defaults to null, so requestParams is null unless a subclass overrides this.
     */
    open fun getRequestParams(): MutableMap<String, String>? = null

    /** The request's body as text. */
    open fun buildRequestBody(): String = String(e() ?: ByteArray(0), Charsets.UTF_8)

    /** The length of the request's body. */
    val requestData: Int
        get() = buildRequestBody().length

    /** The code of the error the request last met (0: none). */
    var errorCode: Int = 0

    /** When the request's answer started being handled (elapsed realtime). */
    var startTime: Long = 0

    /** The tag the answer's headers gave. */
    var responseTag: String? = null

    /** The agent that sends the request (the request agent it was dispatched by). */
    val helper: Any?
        get() = requestAgent

    /** Makes the request ready to send with [headers]. */
    open fun buildRequest(headers: HashMap<String, String>): request.PreparedRequest =
        request.PreparedRequest(buildRequestBody().toByteArray(Charsets.UTF_8), headers, credentialRegistry?.userId)

    /** Runs before the request is sent. */
    open fun onPrepare() {
    }

    /** Sends the request to [url]. */
    fun deliver(url: String) {
        // Goes through setUrl, so a second call with a different URL does not change where the
        // request goes.
        setUrl(url)
    }

    /**
     * Delegates to handleMslError unchanged, including its logout path.
     */
    fun handleError(e: MslErrorException) {
        handleMslError(e)
    }

}
