/*
 * Forwards tagged messages from the NoConnectionError interface: string-message methods pass this
 * object, the tag and the message to helpers on NoConnectionError.ParseError, while lambda-message
 * methods build the message and hand it to com.netflix.mediaclient.Log.
 */
package com.netflix.games

class AuthFailureError : com.netflix.games.c.NoConnectionError {

    override fun AuthFailureError(tag: String, message: String) =
        com.netflix.games.c.NoConnectionError.ParseError.AuthFailureError(this, tag, message)

    /**
     * Names do not line up with targets: NetworkError calls the helper named NoConnectionError,
     * and ParseError below calls NetworkError.
     */
    public override fun NetworkError(tag: String, message: String) =
        com.netflix.games.c.NoConnectionError.ParseError.NoConnectionError(this, tag, message)

    public override fun ParseError(tag: String, message: String) =
        com.netflix.games.c.NoConnectionError.ParseError.NetworkError(this, tag, message)

    /**
     * The lambda runs on every call before Log is reached, so the message string is always built.
     */
    override fun AuthFailureError(tag: String, message: () -> String) {
        com.netflix.mediaclient.Log.JSONException(tag, message())
    }

    override fun JSONException(tag: String, message: () -> String) {
        com.netflix.mediaclient.Log.NoConnectionError(tag, message())
    }

    override fun NetworkError(tag: String, message: () -> String) {
        com.netflix.mediaclient.Log.AuthFailureError(tag, message())
    }

    override fun NoConnectionError(tag: String, message: () -> String) {
        com.netflix.mediaclient.Log.NetworkError(tag, message())
    }

    companion object NoConnectionError
}
