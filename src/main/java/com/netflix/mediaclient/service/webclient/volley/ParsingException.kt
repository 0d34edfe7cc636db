package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/**
 * The answer was read but held no usable result; its message may name the status to report (the class was missing
 * from the tree; written from its callers).
 */
class ParsingException : VolleyError {
    constructor() : super()

    constructor(message: String?) : super(message)

    companion object {
        /** The status reported when the message names none. */
        @JvmField
        val errorCode: StatusCode = StatusCode.PARSE_ERROR

        /** The status the message names, else [errorCode]. */
        @JvmStatic
        fun ParseError(message: String?): StatusCode =
            StatusCode.values().firstOrNull { it.name == message?.trim() } ?: errorCode
    }
}
