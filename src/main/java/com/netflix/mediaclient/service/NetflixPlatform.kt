package com.netflix.mediaclient.service

import app.agent2.AgentRegistry
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The platform that runs the SDK's agents (the interface was missing from the tree; written from its callers).
 * It is the agent framework of app.agent2: its agents live in an [AgentRegistry], which callers reach under
 * two names.
 */
interface NetflixPlatform {
    /** The platform's agents. */
    val agentRegistry: AgentRegistry

    /** The id of this game play session, sent with the events the SDK logs. */
    val gamePlaySessionId: String

    /** The agent repository (the agent registry under its obfuscated name). */
    fun ParseError(): NetworkError

    /** The agent registry, as NgpAccessLogoutAction names it. */
    fun networkError(): AgentRegistry

    /** Tells [listener] once the user agent is ready, or that the platform could not start it. */
    fun JSONException(listener: Request) {
        ParseError().NetworkError(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) = listener.AuthFailureError(agent)

            override fun onFailed() = listener.ParseError(com.netflix.mediaclient.android.app.JSONException.dumpSession)
        })
    }
}
