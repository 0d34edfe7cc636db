package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.ParseException
import okio.Buffer
import parsing.ParsedResponse
import status.RequestStatus

/**
 * An Apollo operation sent as an MSL request (the class was missing from the tree; written from its callers,
 * VolleyRequestAgent and GraphQLRequestExecutor): the body is the operation's GraphQL request (operation name,
 * variables, document), the answer is parsed into Apollo's response and handed to [callback].
 */
class NetflixApolloMslVolleyRequest(
    url: String,
    val operation: Operation<*>,
    val profileId: String?,
    private val callback: Callback,
) : MSLVolleyRequest<ApolloResponse<*>>() {
    /** Told the outcome, on the queue's delivery thread. */
    interface Callback {
        fun onResponse(response: ApolloResponse<*>)

        fun onError(status: Status)
    }

    private val requestHeaders: MutableMap<String, String> = HashMap()

    init {
        setUrl(url)
    }

    fun getRequestHeaders(): MutableMap<String, String> = requestHeaders

    override fun d(): String = "application/json; charset=utf-8"

    override fun e(): ByteArray {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer -> operation.composeJsonRequest(writer) }
        return buffer.readByteArray()
    }

    override fun a(response: NetworkResponse): Response<ApolloResponse<*>>? {
        super.a(response)
        return try {
            Response(operation.parseJsonResponse(String(response.b, Charsets.UTF_8)), null)
        } catch (e: Exception) {
            Response(ParseException(e))
        }
    }

    override fun parse(values: HashMap<*, *>?): ParsedResponse? = null

    override fun onError(status: RequestStatus) {
        callback.onError(status)
    }

    /** The queue sends the request; nothing else runs for it. */
    override fun execute() {
    }

    override fun handleResponse(response: Any?) {
        callback.onResponse(response as ApolloResponse<*>)
    }
}
