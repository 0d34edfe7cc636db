package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.DebugEvent
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client log of the player services: the current player read (or why not), the player ids asked
 * for, and what came back for them. Each goes to [clLogger] as one event with the game-play
 * session id.
 */
internal class NoConnectionError(private val clLogger: AuthFailureError) {

    /** The current player was read, or could not be ([message] says why). */
    fun logCurrentPlayer(player: com.netflix.games.a.JSONException?, message: String?, sessionId: String?) {
        log("currentPlayer", sessionId) {
            put("playerId", player?.NoConnectionError())
            put("handle", player?.AuthFailureError())
            put("message", message)
        }
    }

    /** These player ids are about to be looked up. */
    fun logIdentitiesRequested(playerIds: List<String>, sessionId: String?) {
        log("playerIdentitiesRequested", sessionId) {
            put("playerIds", JSONArray(playerIds))
        }
    }

    /** The answer of a lookup: per id found or why not, or why the whole lookup failed. */
    fun logIdentitiesReceived(result: com.netflix.games.a.AuthFailureError, sessionId: String?) {
        log("playerIdentitiesReceived", sessionId) {
            when (result) {
                is com.netflix.games.a.AuthFailureError.JSONException -> {
                    val identities = JSONObject()
                    result.NoConnectionError().forEach { (playerId, found) ->
                        identities.put(
                            playerId,
                            when (found) {
                                is com.netflix.games.a.values.NoConnectionError -> "OK"
                                is com.netflix.games.a.values.JSONException -> found.ParseError().name
                            }
                        )
                    }
                    put("identities", identities)
                }
                is com.netflix.games.a.AuthFailureError.NetworkError -> {
                    put("status", result.ParseError().name)
                    put("message", result.AuthFailureError())
                }
            }
        }
    }

    private fun log(event: String, sessionId: String?, details: JSONObject.() -> Unit) {
        clLogger.logEvent(
            DebugEvent(JSONObject().put("event", event).put("gamePlaySessionId", sessionId).apply(details))
        )
    }
}
