/*
 * Reports gameplay start, stop and heartbeat events to Logger under one event path. It adds up
 * play time across start/stop pairs within a session that values keeps. Start clears the session's
 * pause mark and starts a timer. Stop logs the total, sets the pause mark so the session can
 * expire, and adds the run to the accumulated time. A heartbeat reports the accumulated time plus
 * the current run, and ParseError resets everything. A companion chooses one of three classes from
 * the source's type.
 */
package com.netflix.msl.client.error

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.JSONException
import com.netflix.mediaclient.util.removeContext
import com.netflix.msl.client.values

class AuthFailureError {

    private val logTag = "nf_game_play"
    private val eventPath = "games/lifecycleevents"

    /**
     * Zero means no run is in progress, and every elapsed-time calculation then treats the run as
     * 0.
     */
    private var startedAt = 0L
    private var accumulatedDuration = 0L
    private val session = values()

    fun JSONException(): String? = session.NetworkError()

    fun AuthFailureError() {
        session.ParseError()

        startedAt = JSONException.JSONException()
        val currentSessionId = session.NetworkError()
        // Reads the session id twice and drops the accumulated time when
        // removeContext.AuthFailureError returns false for the pair.
        if (!removeContext.AuthFailureError(session.NetworkError(), currentSessionId)) {
            accumulatedDuration = 0
        }
        val event = GameplayStart(currentSessionId)
        Logger.INSTANCE.logPriorityEvent(event, eventPath)
        // startedAt was just set, so this is close to zero, and the logged total is roughly the
        // accumulated time.
        val duration = if (startedAt > 0) JSONException.JSONException() - startedAt else 0L
        Log.JSONException(
            logTag,
            "start - sessionId: $currentSessionId, duration: ${accumulatedDuration + duration}"
        )
    }

    fun NoConnectionError() {
        val sessionId = session.NetworkError()
        Log.JSONException(
            logTag,
            "stop -  sessionId: $sessionId" + ", duration: ${accumulatedDuration + if (startedAt > 0) JSONException.JSONException() - startedAt else 0L}"
        )

        // The id was read before the pause mark was set. The mark starts the five-minute expiry
        // window.
        session.NoConnectionError()

        val duration =
            accumulatedDuration + if (startedAt > 0) JSONException.JSONException() - startedAt else 0L

        val event = GameplayStop(duration, sessionId)
        Logger.INSTANCE.logPriorityEvent(event, eventPath)

        // Example: start at 1000, stop at 4000, with 2000 already accumulated. The event reports
        // 5000 and accumulated becomes 5000. startedAt goes back to 0, so heartbeats report 5000
        // until the next start.
        val runTime = if (startedAt > 0) JSONException.JSONException() - startedAt else 0L

        accumulatedDuration += runTime
        startedAt = 0
    }

    fun NetworkError() {
        val runTime = if (startedAt > 0) JSONException.JSONException() - startedAt else 0L

        val duration = accumulatedDuration + runTime

        val currentSessionId = session.NetworkError()

        // Skipped when no time has been played or the session id has expired to null.
        if (duration > 0 && currentSessionId != null) {
            val event = GameHeartbeat(duration, currentSessionId)

            Logger.INSTANCE.logPriorityEvent(event, eventPath)

            Log.JSONException(
                logTag,
                "heartbeat - sessionId: $currentSessionId, duration: $duration"
            )
        } else {
            Log.JSONException(
                logTag,
                "heartbeat - skip - sessionId: $currentSessionId, duration: $duration"
            )
        }
    }

    fun ParseError(reason: String?) {
        Log.JSONException(logTag, "resetting session: $reason")
        startedAt = 0
        accumulatedDuration = 0
        // Clears the session id and the pause mark, so the next start gets a new UUID.
        session.JSONException()
    }

    companion object {
        @JvmStatic
        fun ParseError(
            source: com.netflix.msl.c.NetworkError,
            client: com.netflix.msl.client.ParseError
        ): NoConnectionError? {
            source.AuthFailureError()
            source.ServerError()
            source.ParseError()
            source.ParseError().NetworkError()
            // Returns the class whose constant matches source.AuthFailureError(). Any other value
            // gives null.
            when {
                source.AuthFailureError() == Request.NetworkError -> return Request(source, client)
                source.AuthFailureError() == com.netflix.msl.client.error.NetworkError.ParseError ->
                    return com.netflix.msl.client.error.NetworkError(source, client)
                source.AuthFailureError() == com.netflix.msl.client.error.ParseError.JSONException ->
                    return com.netflix.msl.client.error.ParseError(source, client)
            }

            return null
        }
    }

}
