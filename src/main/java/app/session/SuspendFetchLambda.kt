/*
 * Top-level suspend routine that fetches a session key, builds a payload from it and opens the
 * socket. A null key ends it quietly. Any Exception marks the connection FAILED and consults the
 * client's retry policy, which leads to either a log that no retry remains or a reconnect
 * scheduled after the policy's next delay.
 */
package app.session

import com.netflix.mediaclient.Log

internal val logPrefix: String = StringDecoder.decodeString("")
internal val midSeparator: String = StringDecoder.decodeString("")
internal val logSuffix: String = StringDecoder.decodeString("")
internal val errorPrefix: String = StringDecoder.decodeString("")
internal val noRetryMsg: String = StringDecoder.decodeString("")
internal val illegalStateMsg: String = StringDecoder.decodeString("")

internal suspend fun fetchAndOpenSocket(client: RealtimeSocketClient, connected: Boolean) {
    try {
        val pair = client.fetchSessionKey() ?: return
        val payload = client.buildPayload(pair)
        client.openSocket(connected, payload)
    } catch (e: Exception) {
        Log.error(client.logTag, errorPrefix + e)
        client.connectionState.setStatus(ConnectionStateEnum.FAILED)
        val retriesLeft = client.retryPolicy.shouldRetry()
        if (!retriesLeft) {
            Log.error(client.logTag, noRetryMsg)
        } else {
            val nextDelay = client.retryPolicy.nextDelayMs()
            // The log shows client.retryDelayMs next to the policy's new delay, but only nextDelay
            // is used to schedule the reconnect.
            Log.debug(client.logTag, logPrefix + client.retryDelayMs + midSeparator + nextDelay + logSuffix)
            client.scheduleReconnect(nextDelay)
        }
    }
}
