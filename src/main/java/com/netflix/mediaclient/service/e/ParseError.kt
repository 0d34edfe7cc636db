/*
 * Declares an agent interface with three accessors. Its companion reads a nested holder object
 * while it initializes, so the holder initializes whenever the companion does.
 */
package com.netflix.mediaclient.service.e

import com.netflix.mediaclient.service.Agent

interface ParseError : Agent, NetworkError  {
    companion object {
        /**
         * Only read for its side effect in beginCheck.
         */
        private val begin = beginCheck()

        // Touching the holder makes it initialize together with this interface
        private fun beginCheck(): Boolean {
            val check: Any = ParseErrorHolder
            return true
        }
    }

    override fun ParseError(): com.netflix.nfgsdk.internal.graphql.c.NetworkError

    fun Request(): com.netflix.mediaclient.service.webclient.JSONException

    fun ServerError(): com.netflix.mediaclient.net.NetworkError

    object ParseErrorHolder
}
