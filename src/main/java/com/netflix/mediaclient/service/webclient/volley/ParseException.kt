package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError

/**
 * The server's answer could not be parsed (the class was missing from the tree; written from its callers).
 */
class ParseException : VolleyError {
    constructor(message: String?) : super(message)

    constructor(cause: Throwable?) : super(cause)
}
