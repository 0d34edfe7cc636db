package com.netflix.mediaclient.service.user.e

/**
 * A step of the user agent's start (the class was missing from the tree; written from its subclass
 * NoConnectionError and the factory [AuthFailureError]): [ParseError] runs it for the agent.
 */
abstract class JSONException(protected val repository: com.netflix.mediaclient.service.NetworkError) {
    private var userAgent: NetworkError? = null

    /** The step's work. */
    abstract fun JSONException()

    /** The agent the step runs for. */
    fun NetworkError(): NetworkError? = userAgent

    /** Runs the step for [userAgent]. */
    fun ParseError(userAgent: NetworkError) {
        this.userAgent = userAgent
        JSONException()
    }
}
