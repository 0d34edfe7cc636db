package com.netflix.games.a

/**
 * The player currently signed in: the profile's ucid, full handle, preferences and gamer access token.
 */
internal sealed interface JSONException {
    fun NoConnectionError(): String

    fun AuthFailureError(): String?

    fun JSONException(): VolleyError

    fun ParseError(): String
}

/** A player whose profile has no gamer profile id yet. */
internal data class ParseError(
    private val ucid: String,
    private val fullHandle: String?,
    private val preferences: VolleyError,
    private val gamerAccessToken: String,
) : JSONException {
    override fun NoConnectionError(): String = ucid

    override fun AuthFailureError(): String? = fullHandle

    override fun JSONException(): VolleyError = preferences

    override fun ParseError(): String = gamerAccessToken
}

/** A player with a gamer profile id. */
internal data class NetworkError(
    private val ucid: String,
    private val fullHandle: String?,
    private val preferences: VolleyError,
    private val gamerAccessToken: String,
    private val gamerProfileId: String,
) : JSONException {
    override fun NoConnectionError(): String = ucid

    override fun AuthFailureError(): String? = fullHandle

    override fun JSONException(): VolleyError = preferences

    override fun ParseError(): String = gamerAccessToken

    fun NetworkError(): String = gamerProfileId
}
