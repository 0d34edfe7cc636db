/*
 * Flushes buffered logs through the user agent's event agent, logging any throwable instead of
 * letting it propagate to the caller.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import logging.LogFlusherImpl

class FlushLogsOnLogout(private val userAgent: UserAgentImpl) {

    companion object {

        private lateinit var flushErrorMessage: String
        private lateinit var illegalStateMessage: String
        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        private fun initStrings(override: Boolean) {
            if (override) {
                initStrings(false)
            }

            illegalStateMessage = StringDecryptor.decrypt("")

            flushErrorMessage = StringDecryptor.decrypt("")

            logTag = StringDecryptor.decrypt("")
        }
    }

    fun execute() {
        try {
            (userAgent.eventAgentLazy.value as LogFlusherImpl).flush()
        } catch (tr: Throwable) {
            // Catching Throwable also covers a ClassCastException when the event agent is not a
            // LogFlusherImpl, and any failure while resolving the lazy value.
            Log.a(logTag, tr, flushErrorMessage)
        }
    }
}
