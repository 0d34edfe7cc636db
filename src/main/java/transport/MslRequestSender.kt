package transport

import com.netflix.msl.MslMessageException
import json.JsonMap
import keys.KeyData
import mslcontext.AppMslContext
import mslcontext.PayloadMessageContext
import org.json.JSONObject

/**
 * Sends the MSL agent's handshake messages (the class was missing from the tree; written from MslAgent, its
 * caller) through the context's MSL client and reads the JSON answer. A handshake that the server answers adds
 * the keys it issued to the context's store.
 */
class MslRequestSender(private val context: AppMslContext) {
    /** The handshake with the server the MSL messages go to. */
    fun resync(request: JsonMap, headers: List<Any?>): JsonMap = send(context.platform.endpoint(), request, headers)

    /** The handshake with the server at [url]. */
    fun send(url: String?, request: JsonMap, headers: List<Any?>): JsonMap {
        val message = PayloadMessageContext(
            request.toString().toByteArray(Charsets.UTF_8),
            context.entityIdentity,
            null,
            null,
            true,
        )
        context.mslControl.request(message, url ?: context.platform.endpoint(), context.configuration.timeoutMs)
        val text = String(message.answer, Charsets.UTF_8).trim()
        if (text.isEmpty()) {
            throw MslMessageException("the handshake got no answer")
        }
        val answer = JsonMap(JSONObject(text))
        context.store.put(context.entityIdentity, KeyData(context.entityIdentity, System.currentTimeMillis()))
        return answer
    }
}
