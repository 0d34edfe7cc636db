package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.Agent

/**
 * The client-logging agent as the user agent sees it (the interface was missing from the tree; written from its
 * caller, which re-initialises it after a sign-out or a profile change).
 */
interface NetworkError : Agent {
    /** Starts logging again for the user now signed in (or for nobody). */
    fun ServerError()
}
