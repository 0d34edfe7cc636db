package com.netflix.games

class AuthFailureError : com.netflix.games.c.NoConnectionError {

    override fun AuthFailureError(tag: String, message: String) =
        com.netflix.games.c.NoConnectionError.ParseError.AuthFailureError(this, tag, message)

    public override fun NetworkError(tag: String, message: String) =
        com.netflix.games.c.NoConnectionError.ParseError.NoConnectionError(this, tag, message)

    public override fun ParseError(tag: String, message: String) =
        com.netflix.games.c.NoConnectionError.ParseError.NetworkError(this, tag, message)

    // The lazy-message overloads ignore their input.
    override fun AuthFailureError(tag: String, message: () -> String) {
    }

    override fun JSONException(tag: String, message: () -> String) {
    }

    override fun NetworkError(tag: String, message: () -> String) {
    }

    override fun NoConnectionError(tag: String, message: () -> String) {
    }

    companion object NoConnectionError
}
