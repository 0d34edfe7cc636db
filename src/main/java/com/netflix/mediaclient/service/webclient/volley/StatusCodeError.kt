package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/**
 * A request failure that carries the status code to report (the class was missing from the tree; written from its
 * callers).
 */
class StatusCodeError : VolleyError {
    val statusCode: StatusCode

    constructor(statusCode: StatusCode) : super(statusCode.name) {
        this.statusCode = statusCode
    }

    constructor(statusCode: StatusCode, cause: Throwable?) : super(statusCode.name, cause) {
        this.statusCode = statusCode
    }

    constructor(statusCode: StatusCode, message: String?) : super(message) {
        this.statusCode = statusCode
    }

    fun ParseError(): StatusCode = statusCode
}
