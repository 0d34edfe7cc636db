package com.netflix.mediaclient.service.logging.client.volley

import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.mediaclient.Log
import org.json.JSONArray
import org.json.JSONObject
import parsing.ParsedResponse
import request.PreparedRequest
import security.Certificate2
import status.RequestStatus

/**
 * The client-logging events the logger queued, sent to the logging endpoint over MSL (the concrete request was
 * missing from the tree; written on ClientLoggingMslRequest, which leaves its body, its making and the reading of
 * the answer to it). Each event goes with the gameplay session it was sent in.
 */
class SendEventsRequest(
    private val events: JSONArray,
    private val gamePlaySessionId: String?,
) : ClientLoggingMslRequest<String>() {

    override fun buildRequestBody(): String {
        for (i in 0 until events.length()) {
            val event = events.optJSONObject(i) ?: continue
            if (!event.has(SESSION_KEY) && gamePlaySessionId != null) event.put(SESSION_KEY, gamePlaySessionId)
        }
        return events.toString()
    }

    override fun createRequest(
        payload: ByteArray,
        headers: MutableMap<String, String>?,
        userId: String?,
        key: Certificate2?
    ): PreparedRequest = PreparedRequest(payload, headers, userId)

    /** The logging endpoint says how many events it accepted. */
    override fun processBody(body: ByteArray) {
        Log.debug(TAG, "accepted " + JSONObject(String(body, Charsets.UTF_8)).optInt("accepted"))
    }

    override fun onRequestStart() {
        Log.debug(TAG, "sending " + events.length() + " events")
    }

    override fun d(): String = "application/json; charset=utf-8"

    /** The body, made when the queue sends the request: the endpoint is known by then. */
    override fun e(): ByteArray {
        onPrepare()
        return buildRequest(HashMap(f())).payload
    }

    override fun a(response: NetworkResponse): Response<String>? {
        super.a(response)
        return parseNetworkResponse(response)
    }

    override fun parse(values: HashMap<*, *>?): ParsedResponse? = null

    override fun onError(status: RequestStatus) {
        Log.warn(TAG, "events not sent: $status")
    }

    override fun execute() {
    }

    override fun handleResponse(response: Any?) {
    }

    companion object {
        private const val TAG = "nf_cl_send"

        /** The field of an event that names its gameplay session. */
        const val SESSION_KEY = "gamePlaySessionId"
    }
}
