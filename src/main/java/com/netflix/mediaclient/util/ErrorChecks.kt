package com.netflix.mediaclient.util

import app.error.BaseErrorCode

/** Checks on MSL errors (the object was missing from the tree; written from MslAgent, its caller). */
object ErrorChecks {
    /** Whether the MSL error has this internal code. */
    @JvmStatic
    fun hasCode(error: BaseErrorCode?, code: Int): Boolean = error != null && error.internalCode == code
}
