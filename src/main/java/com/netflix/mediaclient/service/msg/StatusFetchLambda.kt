/*
 * Holds three strings, a log tag, a message and a log prefix, all decoded through
 * SessionFetchLambda on first access.
 */
package com.netflix.mediaclient.service.msg

internal object StatusFetchLambda {
    internal lateinit var logTag: String
    internal lateinit var illegalStateMessage: String
    internal lateinit var logPrefix: String

    init {
        initStrings(false)
    }

    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }
        logTag = SessionFetchLambda.decode("")
        illegalStateMessage = SessionFetchLambda.decode("")
        logPrefix = SessionFetchLambda.decode("")
    }
}
