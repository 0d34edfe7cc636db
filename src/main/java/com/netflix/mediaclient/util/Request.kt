package com.netflix.mediaclient.util

import com.google.gson.Gson

/**
 * The shared Gson instance (the object was missing from the tree; written from its caller, the login configuration
 * cache, which stores and reads the configuration as JSON with it).
 */
object Request {
    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun AuthFailureError(): Gson = gson
}
