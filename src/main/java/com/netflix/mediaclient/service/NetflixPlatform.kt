package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.GameAppContext
import java.util.UUID

/**
 * The platform the SDK runs on (the class was missing from the tree; written from its callers): the client it
 * serves, its agents and the id of the current gameplay session.
 */
class NetflixPlatform internal constructor(val clientContext: GameAppContext) {
    private val agentRepository = NetworkError()

    /** Identifies this run of the game in the events it logs. */
    val gamePlaySessionId: String = UUID.randomUUID().toString()

    /** The repository of the platform's agents. */
    fun ParseError(): NetworkError = agentRepository

    /** Starts the agents; [onDone] is told whether all started. */
    fun start(onDone: (Boolean) -> Unit) {
        agentRepository.start(onDone)
    }
}
