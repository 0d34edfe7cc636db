package com.netflix.mediaclient.util

import android.util.Base64

/** Base64 as the MSL agent reads it (the object was missing from the tree; written from MslAgent, its caller). */
object Base64Codec {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
