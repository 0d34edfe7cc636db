/*
 * Serves as the base for Volley requests that send client logging data through the MSL layer at
 * low priority. onPrepare runs the subclass's onRequestStart hook and then delivers the endpoint
 * that EndpointUrls builds from endpointKey. buildRequest gathers the request parameters, the body
 * and, when a credential registry is present, its user id and certificate, and hands them to the
 * subclass's createRequest. On the way back, parseNetworkResponse logs selected headers, passes
 * the raw bytes through parseResponse to the subclass's processBody, and wraps the outcome in a
 * Volley Response. Log texts and header names come from the companion's shared strings, which
 * initStrings fills in.
 */
package com.netflix.mediaclient.service.logging.client.volley

import app.graphql.VolleyRequestAgent
import android.os.SystemClock
import com.netflix.android.org.json.JSONException
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import app.config.EndpointUrls
import handler.RequestHandler
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.StandardCharsets
import request.PreparedRequest
import security.Certificate2
import x1.StringDecoder

/**
 * Subclasses supply the request factory, the body handler and the start hook, while the three
 * final overrides keep the shared request and response flow fixed.
 */
abstract class ClientLoggingMslRequest<T> : MSLVolleyRequest<T>() {

    /**
     * The payload is the built body as UTF-8 bytes; userId and key are both null when there is no
     * credential registry.
     */
    @Throws(MalformedURLException::class)
    abstract fun createRequest(
        payload: ByteArray,
        headers: MutableMap<String, String>?,
        userId: String?,
        key: Certificate2?
    ): PreparedRequest

    /**
     * A StatusCodeError or ParsingException thrown here reaches the caller unwrapped, while any
     * other exception is logged and wrapped in a new VolleyError by parseResponse.
     */
    abstract fun processBody(body: ByteArray)
    abstract fun onRequestStart()

    final override fun buildRequest(headers: HashMap<String, String>): PreparedRequest {
        // JSON and MSL failures are rethrown as IOException, so callers deal with a single
        // exception type; only MslErrorException also goes through handleError first.
        return try {
            // A failure while reading the parameters is only logged, and the build continues with
            // null params, which the debug dump reports the same way as an empty map.
            val params: MutableMap<String, String>? = try {
                requestParams
            } catch (err: Throwable) {
                Log.error(errorTag, errorMessage, err)
                null
            }

            val body: String = buildRequestBody()
            // The request id is fetched only while errorCode is 0, and here it is used only for
            // the debug log.
            val requestId: String? = if (errorCode == 0) {
                MSLVolleyRequest.getRequestId()
            } else {
                null
            }

            if (Log.debugEnabled) {
                Log.debug(logTag, "$classPrefix${this.javaClass.simpleName}")
                Log.debug(logTag, "$urlPrefix$requestUrl")
                Log.debug(logTag, "$bodyPrefix$body")
                Log.debug(logTag, "$requestIdPrefix$requestId")
                Log.debug(logTag, "$bodyLengthPrefix$requestData")

                // A size of at least 1 means the map is non-empty, so a null map and an empty map
                // both log noParamsMessage.
                if (params != null && params.size >= 1) {
                    params.forEach { entry ->
                        Log.debug(logTag, "$extraPrefix${entry.key}$entrySeparator${entry.value}")
                    }
                } else {
                    Log.debug(logTag, noParamsMessage)
                }

                if (headers.size < 1) {
                    Log.debug(logTag, noHeadersMessage)
                } else {
                    headers.forEach { entry ->
                        Log.debug(logTag, "$headerPrefix${entry.key}$entrySeparator${entry.value}")
                    }
                }
            }

            // Both values stay null unless a credential registry is present.
            var userId: String? = null
            var keyx: Certificate2? = null
            credentialRegistry?.let { registry ->
                userId = registry.userId
                keyx = registry.certificate
                if (Log.debugEnabled) {
                    Log.debug(logTag, "$userIdPrefix$userId")
                    // The credential itself is never written to the log.
                    Log.debug(logTag, "$keyPrefix${if (keyx != null) "<redacted>" else null}")
                }
            }

            Log.debug(logTag, preparingMessage)

            createRequest(
                body.toByteArray(StandardCharsets.UTF_8),
                getRequestParams(),
                userId,
                keyx
            )
        } catch (e: JSONException) {
            Log.error(logTag, jsonErrorMessage, e)
            throw IOException(e)
        } catch (e: MslErrorException) {
            Log.error(logTag, mslErrorMessage, e)
            handleError(e)
            throw IOException(e)
        } catch (e: MslException) {
            Log.error(logTag, mslExceptionMessage, e)
            throw IOException(e)
        }
    }

    /**
     * With LOW priority, Volley's queue takes logging traffic after requests of higher priority.
     */
    override fun getPriority(): Request.Priority =
        Request.Priority.LOW

    @Throws(VolleyError::class)
    fun parseResponse(body: ByteArray): Any {
        // startTime first holds the start timestamp and, after processBody succeeds, is replaced
        // by the elapsed milliseconds; for example, a start of 1000 and an end of 1250 leave 250.
        startTime = SystemClock.elapsedRealtime()

        try {
            processBody(body)
        } catch (err: Exception) {
            // A StatusCodeError is passed on without being logged, while every other exception is
            // logged together with its message.
            val isStatusErr = err is StatusCodeError
            if (!isStatusErr) {
                Log.logException(logTag, err, "$exceptionMessagePrefix${err.message}")
            }

            // A ParsingException or StatusCodeError is cast and rethrown as it is, and anything
            // else is wrapped in a new VolleyError.
            if (err !is ParsingException && !isStatusErr) {
                throw VolleyError(err)
            } else throw err as VolleyError
        }
        // The returned value does not depend on the body, and parseNetworkResponse casts it to T.
        val result = emptyResult
        startTime = SystemClock.elapsedRealtime() - startTime
        if (Log.debugEnabled) {
            Log.info(logTag, "$elapsedPrefix$startTime$classSeparator${this.javaClass}")
        }
        return result
    }

    final override fun onPrepare() {
        // The helper must be a VolleyRequestAgent, or this cast throws; the subclass hook runs
        // before the endpoint is delivered.
        val endpoints: EndpointUrls =
            (this.helper as VolleyRequestAgent).endpointUrls
        onRequestStart()
        deliver(endpoints.buildEndpoint(endpointKey))
    }

    final override fun parseNetworkResponse(response: NetworkResponse?):
            Response<T> {
        // This holds the length of the response data when there is any, and stays 0 otherwise.
        var totalBytes = 0
        val headers = response?.headers

        if (headers != null) {
            val contentLength = headers[firstHeaderName]
            val expiration = headers[secondHeaderName]
            // responseTag is stored on the request even when debug logging is off.
            responseTag = headers[thirdHeaderName]

            if (Log.debugEnabled) {
                val message =
                    "$headerLogPrefix$contentLength" +
                            "$headerSeparator$expiration" +
                            "$responseTagPrefix$responseTag"
                Log.debug(logTag, message)
            }

            // Both header values are only checked for whether they parse as a Long, and the result
            // is discarded, so a malformed value is logged and the response still goes on to
            // parsing.
            if (!MessageChecks.isEmpty(expiration)) {
                try {
                    expiration!!.toLong()
                } catch (th: Throwable) {
                    Log.error(logTag, contentLengthError, th)
                }
            }

            if (!MessageChecks.isEmpty(contentLength)) {
                try {
                    contentLength!!.toLong()
                } catch (th2: Throwable) {
                    Log.error(logTag, timestampError, th2)
                }
            }
        } else {
            // A null response only logs a warning here, and the response!! below then throws
            // inside the try, which turns it into an error Response.
            Log.warn(logTag, nullResponseMessage)
        }

        response?.data?.size?.let { totalBytes = it }

        var body: T? = null

        try {
            body = parseResponse(response!!.data) as T?
            if (Log.debugEnabled) {
                Log.debug(logTag, "$responseBodyPrefix${String(response.data)}")
            }
        } catch (err: Exception) {
            // A VolleyError is returned as it is, while any other exception, such as the
            // NullPointerException from a null response, is wrapped first.
            if (err is VolleyError) {
                return Response<T>(err)
            }
            return Response<T>(VolleyError(err))
        }

        // A null parse result becomes a ParseException error, and any other result becomes a
        // success Response around the body.
        return if (body == null) {
            val error: VolleyError = ParseException(parseErrorMessage)
            return Response<T>(error)
        } else {
            Response<T>(body!!, null)
        }
    }

    /**
     * Every request of this type shares one tag, so cancelling by RequestHandler.REQUEST_TAG
     * reaches all of them together.
     */
    override fun getTag(): Any = RequestHandler.REQUEST_TAG

    /**
     * These public mutable fields are shared by all subclasses and instances, so reassigning one
     * changes what every request logs or looks up.
     */
    companion object {
        var errorTag: String = ""
        var logTag: String = ""
        var classPrefix: String = ""
        var urlPrefix: String = ""
        var requestIdPrefix: String = ""
        var bodyPrefix: String = ""
        var bodyLengthPrefix: String = ""
        var extraPrefix: String = ""
        var noParamsMessage: String = ""
        var headerPrefix: String = ""
        var noHeadersMessage: String = ""
        var userIdPrefix: String = ""
        var keyPrefix: String = ""
        var preparingMessage: String = ""
        var jsonErrorMessage: String = ""
        var mslErrorMessage: String = ""
        var mslExceptionMessage: String = ""
        /**
         * onPrepare passes this key to EndpointUrls.buildEndpoint to get the destination.
         */
        var endpointKey: String = ""
        var emptyResult: String = ""
        var elapsedPrefix: String = ""
        var classSeparator: String = ""
        var exceptionMessagePrefix: String = ""
        var headerLogPrefix: String = ""
        var headerSeparator: String = ""
        var responseTagPrefix: String = ""
        var contentLengthError: String = ""
        var timestampError: String = ""
        var nullResponseMessage: String = ""
        var errorMessage: String = ""
        var errorLogMessage: String = ""
        var parseErrorMessage: String = ""
        /**
         * firstHeaderName gives the value parsed and logged as contentLength, secondHeaderName the
         * one treated as expiration, and thirdHeaderName the value stored in responseTag.
         */
        var firstHeaderName: String = ""
        var secondHeaderName: String = ""
        var thirdHeaderName: String = ""
        var responseBodyPrefix: String = ""
        var entrySeparator: String = ""

        // Strings are decoded once, when the class is loaded.
        init {
            initStrings(false)
        }

        /**
         * Passing true runs the false path first and then assigns every field a second time, so
         * the end state matches a call with false.
         */
        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            errorTag = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            classPrefix = StringDecoder.decode("")
            urlPrefix = StringDecoder.decode("")
            requestIdPrefix = StringDecoder.decode("")
            bodyPrefix = StringDecoder.decode("")
            bodyLengthPrefix = StringDecoder.decode("")
            extraPrefix = StringDecoder.decode("")
            noParamsMessage = StringDecoder.decode("")
            headerPrefix = StringDecoder.decode("")
            noHeadersMessage = StringDecoder.decode("")
            userIdPrefix = StringDecoder.decode("")
            keyPrefix = StringDecoder.decode("")
            preparingMessage = StringDecoder.decode("")
            jsonErrorMessage = StringDecoder.decode("")
            mslErrorMessage = StringDecoder.decode("")
            mslExceptionMessage = StringDecoder.decode("")
            endpointKey = StringDecoder.decode("")
            emptyResult = StringDecoder.decode("")
            elapsedPrefix = StringDecoder.decode("")
            classSeparator = StringDecoder.decode("")
            exceptionMessagePrefix = StringDecoder.decode("")
            headerLogPrefix = StringDecoder.decode("")
            headerSeparator = StringDecoder.decode("")
            responseTagPrefix = StringDecoder.decode("")
            contentLengthError = StringDecoder.decode("")
            timestampError = StringDecoder.decode("")
            nullResponseMessage = StringDecoder.decode("")
            errorMessage = StringDecoder.decode("")
            errorLogMessage = StringDecoder.decode("")
            parseErrorMessage = StringDecoder.decode("")
            firstHeaderName = StringDecoder.decode("")
            secondHeaderName = StringDecoder.decode("")
            thirdHeaderName = StringDecoder.decode("")
            responseBodyPrefix = StringDecoder.decode("")
            entrySeparator = StringDecoder.decode("")
        }
    }
}
