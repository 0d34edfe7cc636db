package com.netflix.mediaclient

/** Base of the companion objects that name the log tag of their class. */
open class NetworkError(val logTag: String)
