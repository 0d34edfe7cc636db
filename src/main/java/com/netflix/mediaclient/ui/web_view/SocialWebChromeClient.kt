/*
 * Holds the shared decodeString helper, which builds its key table on first use and keeps it for
 * later calls, and a WebChromeClient that writes page console messages to the log.
 */
package com.netflix.mediaclient.ui.web_view

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.netflix.mediaclient.Log
import logging.LogContext

/**
 * Null until the first decodeString call, then reused by every call.
 */
private var decodeKeyTable: CharArray? = null

// Strings are stored XOR-masked with a generated key table
fun decodeString(s: String): String {
    var t = decodeKeyTable
    if ((t == null)) {
        val tSize = 32767
        t = CharArray(tSize)
        var prevKey = 3
        for (i in 0.until(tSize)) {
            // Each key depends on the previous key and on the index, and the modulo keeps every
            // key between 0 and 62.
            val key = (prevKey + (prevKey xor i) + 65) % 63
            t[i] = key.toChar()
            prevKey = key
        }
        decodeKeyTable = t
    }
    val sChars = CharArray(s.length).also {
        val sCharArray = s.toCharArray()
        for (i in it.indices) {
            // Character i is XORed with key i, so the same call on the result gives back the
            // input. Inputs longer than 32767 characters run past the table.
            it[i] = (sCharArray[i].code xor t[i].code).toChar()
        }
    }
    return String(sChars)
}

class SocialWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = consoleMessage.takeIf {
            true
        }?.let { it.message() + decodeString("") + it.lineNumber() + decodeString("") + it.sourceId() } ?: decodeString("")
        Log.a(Companion.logTag, message)
        // Returning true marks the console message as handled.
        return true
    }
    companion object : LogContext(decodeString("")) {
        /** [decodeString] under the name AccountWebViewActivity calls it by. */
        @JvmStatic
        fun PpX(s: String): String = decodeString(s)
    }
}
