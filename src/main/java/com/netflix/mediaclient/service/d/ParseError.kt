package com.netflix.mediaclient.service.d

import com.netflix.mediaclient.service.Agent

/**
 * The configuration agent as the user agent sees it (the interface was missing from the tree; written from its
 * callers): the server switches for the SSO sign-in and the shared sign-out.
 */
interface ParseError : Agent {
    /** Whether SSO sign-in is switched off. */
    fun Request(): Boolean

    /** Whether the shared sign-out (across the maker's apps on the device) is switched off. */
    fun ServerError(): Boolean
}
