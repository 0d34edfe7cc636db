/*
 * Sends a GraphQL-style request over MSL through Volley and turns the reply into a typed Volley
 * response. getHeaders sets signature entries around the subclass's onPrepare hook. execute runs
 * buildAndExecute, which merges extra params into the headers, builds a JSON body naming the
 * operation, and reads user credentials from the registry. It then starts an MSL request with a
 * message context and event sink and reads the result through a ResponseReader.
 * parseNetworkResponse logs the reply headers, wraps the reply in ResponseData and runs parseData,
 * which validates it and calls the subclass's extractResult; all log text and header keys come
 * from companion strings that initStrings fills.
 */
package com.netflix.mediaclient.service.msl.volley

import android.os.SystemClock

import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException

import app.error.Descriptor

import settings.CryptoProvider
import settings.MslCall
import settings.MslRequestAgent
import settings.ResponseData

import app.message.MessageContext

import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets

import java.util.HashMap

import k4.EventSink
import k4.ExecutionResult
import k4.ResponseReader
import k4.SubscriptionCompanion

import app.graphql.ServiceConfiguration

import n4.LoginCallback

import org.json.JSONException
import org.json.JSONObject

import u4.Certificate2

import v2.AuthScheme

/**
 * Subclasses supply operationName, extractResult and onPrepare; the String from extractResult
 * becomes the T value through an unchecked cast, so a mismatched T only fails where the caller
 * uses the result.
 */
abstract class GraphQLMSLVolleyRequest<T : Any> : MSLVolleyRequest<T>() {

    override fun getAuthScheme(): Any = AuthScheme.DEFAULT

    /**
     * Order matters: signatureHeaderKey is written before onPrepare runs and signatureKeyName
     * after it, so the value read from signatureValue is whatever it holds once onPrepare returns;
     * the method is final so subclasses cannot reorder these steps.
     */
    final override fun getHeaders(): MutableMap<String, String> {
        val headers = super.getHeaders()

        headers[signatureHeaderKey] = signatureDefaultValue

        onPrepare()

        headers[signatureKeyName] = signatureValue

        return headers
    }

    /**
     * Passed as the signed flag to createMessageContext; false unless a subclass overrides it.
     */
    open val isSigned = false

    abstract val operationName: String

    /**
     * Receives the response text after validation; returning null makes parseData throw
     * ParsingException.
     */
    abstract fun extractResult(resultText: String): String?

    abstract fun onPrepare()

    /**
     * Converts MSL failures into IOException for the Volley stack; MslErrorException gets its own
     * branch, which first calls handleMslError, before the general MslException branch.
     */
    final override fun execute(headers: HashMap<String, String>): ExecutionResult {
        try {
            return buildAndExecute(headers)
        } catch (e: MslErrorException) {
            handleMslError(e)
            throw IOException(e)
        } catch (e: MslException) {
            Log.error(logTag, mslErrorMessage, e)
            // With no cause the exception itself is checked; otherwise the deepest cause is, so an
            // IOException buried under MSL wrappers is rethrown with its own type.
            val cause: Throwable = if (e.cause == null) e else MSLVolleyRequest.findRootCause(e.cause)
            if (cause is IOException) {
                throw cause
            }
            throw IOException(e)
        }
    }

    fun buildAndExecute(headers: HashMap<String, String>): ExecutionResult {
        Log.debug(logTag, tagSuffix, javaClass.simpleName)

        val agent: CryptoProvider = msl

        // A failure in getAdditionalParams is logged and treated as no params, so the request
        // still goes out with the caller's headers; params that share a key with an existing
        // header replace it.
        val params: Map<String, String>? = try {
            getAdditionalParams()
        } catch (e: Throwable) {
            Log.error(errorLogTag, requestErrorMessage, e)
            null
        }
        params?.let { headers.putAll(it) }

        val body = buildBody()
        // A requestMethod of 0 selects getMethodName; any other value selects postMethodName.
        val descriptor = Descriptor(
            scheme,
            if (requestMethod == 0) getMethodName else postMethodName,
            headers,
            null,
            body
        )

        if (Log.debugEnabled) {
            Log.debug(logTag, timerLogPrefix + path)
            Log.debug(logTag, requestDebugPrefix + descriptor)
        }

        // Both stay null when no registry is present, which also makes hasUserAuthData false.
        var userId: String? = null
        var userToken: Certificate2? = null
        val registry: MSLUserCredentialRegistry? = credentialRegistry
        registry?.run {
            userId = getUserId()
            userToken = getUserAuthData()
            if (Log.debugEnabled) {
                Log.debug(logTag, userIdLogPrefix + userId)
                Log.debug(logTag, credentialsLogPrefix + userToken)
            }
        }

        val currentPath = path
        // an empty request body is rejected
        if (MessageChecks.isEmpty(body)) {
            throw NullPointerException()
        }
        // The UTF-8 bytes of the body are the payload carried by the message context.
        val payload = body.toByteArray(StandardCharsets.UTF_8)
        val hasUserAuthData = userToken != null
        val authScheme = getAuthScheme()
        val extraHeaders = emptyList<Any>()
        val signed = isSigned

        // Throws ClassCastException if msl is not an MslRequestAgent.
        val requestAgent = agent as MslRequestAgent
        val handler: SubscriptionCompanion = ResponseReader(requestAgent)
        val url: URL = requestAgent.buildUrl(authScheme, currentPath)
        val messageContext: MessageContext =
            requestAgent.createMessageContext(payload, userId, userToken, hasUserAuthData, signed)
        val call = MslCall()
        // The sink carries the agent's timeouts, the built URL, the headers including merged
        // params, and the auth scheme; it is attached to the call before the request starts so the
        // handler can read it.
        val sink = EventSink(requestAgent.connectTimeout, requestAgent.readTimeout, url, headers, authScheme, extraHeaders)
        call.requestInfo = sink
        call.handle = requestAgent.mslControl.request(requestAgent.mslContext, messageContext, sink)
        // The finally block releases the call whether the handler returns or throws.
        try {
            return handler.handle(call)
        } finally {
            LoginCallback.release(call)
        }
    }

    /**
     * Produces a one-field JSON object; for operationName "Foo" the body maps operationNameKey to
     * "Foo". If put throws, the error is logged and the text of an empty object is returned.
     */
    override fun buildBody(): String {
        val name = operationName
        Log.debug(logTag, nameLogMessage, name)
        val json = JSONObject()
        try {
            json.put(operationNameKey, name)
        } catch (e: JSONException) {
            Log.error(logTag, jsonErrorMessage, e)
        }
        return json.toString()
    }

    /**
     * The cached URL is the external form of the endpoint provider's URL; configuration must be a
     * ServiceConfiguration or the cast throws.
     */
    final override fun cacheUrl() {
        setCachedUrl((configuration as ServiceConfiguration).endpointProvider.url.toExternalForm())
    }

    @Suppress("UNCHECKED_CAST")
    final override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        super.parseNetworkResponse(response)

        /* First log headers */
        val headers = response.c
        if (headers != null) {
            // tokenValue is overwritten on every reply that has headers, and becomes null when the
            // token header is absent.
            val status = headers[statusHeader] as String?
            val length = headers[contentLengthHeader] as String?
            tokenValue = headers[tokenHeader] as String?
            if (Log.debugEnabled) {
                val builder = StringBuilder(statusLogPrefix)
                builder.append(status)
                builder.append(headerSeparator)
                builder.append(length)
                builder.append(tokenLogPrefix)
                builder.append(tokenValue)
                Log.debug(logTag, builder.toString())
            }
            // A non-numeric value is only logged; parsing of the reply continues.
            if (!MessageChecks.isEmpty(length)) {
                try {
                    java.lang.Long.parseLong(length)
                } catch (e2: Throwable) {
                    Log.error(logTag, dateParseErrorMessage, e2)
                }
            }
            if (!MessageChecks.isEmpty(status)) {
                try {
                    java.lang.Long.parseLong(status)
                } catch (e: Throwable) {
                    Log.error(logTag, contentLengthErrorMessage, e)
                }
            }
        } else {
            // Without headers tokenValue keeps its previous value.
            Log.warn(logTag, missingHeadersMessage)
        }
        /* Log body */
        val data = response.b
        if (data != null) {
            data.size
        }
        val responseData: ResponseData
        try {
            Log.debug(logTag, parseStartMessage)
            // ResponseData is built from response.c, response.a and the body bytes; any exception
            // from its constructor is turned into a ParseException response.
            responseData = ResponseData(responseTypeName, response.c, response.a, data)
        } catch (e: Throwable) {
            Log.error(logTag, parseErrorMessage, e)
            val exception = ParseException(e)
            return Response(exception)
        }

        val parsed: Any? = try {
            val result = parseData(responseData)
            if (Log.debugEnabled) {
                Log.debug(logTag, parsedResultPrefix, result)
            }
            result
        } catch (exception: Exception) {
            // An existing VolleyError, including a StatusCodeError raised by parseData, is passed
            // on unchanged so the listener sees its real type; other exceptions are wrapped.
            return if (exception is VolleyError) {
                Response(exception)
            } else {
                Response(VolleyError(exception))
            }
        }
        if (parsed == null) {
            val exception = ParseException(nullResultMessage)
            return Response(exception)
        }
        return Response(parsed as T, null)
    }

    @Throws(VolleyError::class)
    fun parseData(data: ResponseData): Any {
        // startTime first holds the start timestamp and is replaced by the elapsed time on
        // success; for a start of 10000 ms and an end of 10250 ms it becomes 250. After a failure
        // it still holds the raw timestamp.
        startTime = SystemClock.elapsedRealtime()
        val resultText: String?
        try {
            validateResponse(data)
            resultText = extractResult(data.text)
        } catch (e: Exception) {
            // A StatusCodeError is rethrown without logging; any other VolleyError is logged and
            // rethrown as is, and anything else is logged and wrapped in VolleyError.
            val isStatusCodeError = e is StatusCodeError
            if (!isStatusCodeError) {
                Log.debug(errorLogTag, e, exceptionLogPrefix + e.message)
            }
            when {
                isStatusCodeError -> throw e
                e is VolleyError -> throw e
                else -> throw VolleyError(e)
            }
        }
        startTime = SystemClock.elapsedRealtime() - startTime
        if (Log.debugEnabled) {
            Log.info(logTag, elapsedLogPrefix + startTime + classLogSuffix + javaClass)
        }
        // A null result from extractResult ends in ParsingException.
        return resultText ?: throw ParsingException()
    }

    /**
     * The fields are lateinit, so reading one before initStrings has run throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var tagSuffix: String
        lateinit var requestErrorMessage: String
        lateinit var nullParamName: String
        lateinit var nullResultMessage: String
        lateinit var statusLogPrefix: String
        lateinit var tokenLogPrefix: String
        lateinit var dateParseErrorMessage: String
        lateinit var contentLengthErrorMessage: String
        lateinit var missingHeadersMessage: String
        lateinit var parseStartMessage: String
        lateinit var parseErrorMessage: String
        lateinit var parsedResultPrefix: String
        lateinit var statusHeader: String
        lateinit var elapsedLogPrefix: String
        lateinit var exceptionLogPrefix: String
        lateinit var classLogSuffix: String
        lateinit var responseTypeName: String
        lateinit var userIdLogPrefix: String
        lateinit var requestDebugPrefix: String
        lateinit var credentialsLogPrefix: String
        lateinit var contentLengthHeader: String
        lateinit var tokenHeader: String
        lateinit var headerSeparator: String
        lateinit var signatureKeyName: String
        lateinit var signatureHeaderKey: String
        lateinit var signatureDefaultValue: String
        lateinit var operationNameKey: String
        lateinit var nameLogMessage: String
        lateinit var getMethodName: String
        lateinit var timerLogPrefix: String
        lateinit var logTag: String
        lateinit var postMethodName: String
        lateinit var jsonErrorMessage: String
        lateinit var errorLogTag: String
        lateinit var mslErrorMessage: String
        lateinit var signatureValue: String

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            responseTypeName = StringDecoder.decode("")
            signatureValue = StringDecoder.decode("")
            statusLogPrefix = StringDecoder.decode("")
            parseStartMessage = StringDecoder.decode("")
            nullParamName = StringDecoder.decode("")
            exceptionLogPrefix = StringDecoder.decode("")
            tokenLogPrefix = StringDecoder.decode("")
            signatureDefaultValue = StringDecoder.decode("")
            tokenHeader = StringDecoder.decode("")
            operationNameKey = StringDecoder.decode("")
            credentialsLogPrefix = StringDecoder.decode("")
            requestDebugPrefix = StringDecoder.decode("")
            statusHeader = StringDecoder.decode("")
            signatureHeaderKey = StringDecoder.decode("")
            parsedResultPrefix = StringDecoder.decode("")
            userIdLogPrefix = StringDecoder.decode("")
            missingHeadersMessage = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            nullResultMessage = StringDecoder.decode("")
            jsonErrorMessage = StringDecoder.decode("")
            dateParseErrorMessage = StringDecoder.decode("")
            nameLogMessage = StringDecoder.decode("")
            signatureKeyName = StringDecoder.decode("")
            getMethodName = StringDecoder.decode("")
            mslErrorMessage = StringDecoder.decode("")
            headerSeparator = StringDecoder.decode("")
            elapsedLogPrefix = StringDecoder.decode("")
            postMethodName = StringDecoder.decode("")
            contentLengthErrorMessage = StringDecoder.decode("")
            classLogSuffix = StringDecoder.decode("")
            timerLogPrefix = StringDecoder.decode("")
            parseErrorMessage = StringDecoder.decode("")
            errorLogTag = StringDecoder.decode("")
            requestErrorMessage = StringDecoder.decode("")
            tagSuffix = StringDecoder.decode("")
            contentLengthHeader = StringDecoder.decode("")
        }

        /**
         * Runs when the companion is first initialized, so the fields are set before the request
         * methods read them.
         */
        init {
            initStrings(false)
        }
    }
}
