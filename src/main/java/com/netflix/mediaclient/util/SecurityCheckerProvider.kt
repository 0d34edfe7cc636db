/*
 * Hands out the one shared PackageSecurityChecker, and turns stored strings into text through
 * decode, which XORs each character with a fixed keystream. getInstance first reads
 * PackageSecurityChecker.instance without locking. On a miss it reads it again under the
 * provider's lock, so threads that race still build only one checker.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.Context

class SecurityCheckerProvider internal constructor() {
    fun getInstance(context: Context): PackageSecurityChecker =
        PackageSecurityChecker.instance ?: synchronized(this) {
            // The checker is built from the application context, so it is tied to the app rather
            // than to the Context passed in.
            PackageSecurityChecker.instance ?: PackageSecurityChecker(context.applicationContext as Application).also {
                PackageSecurityChecker.instance = it
            }
        }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var nullContextMessage: String
        @JvmField
        var xorKey: CharArray? = null

        init { initStrings(false) }

        @JvmStatic
        fun decode(encoded: String): String {
            // The 0x7FFF-character key is built on first use and kept in xorKey for later calls.
            // Each entry follows p = (p + (p xor i) + 79) % 63 from p = 3, so every value lies in
            // 0..62.
            val k = xorKey ?: run {
                CharArray(0x7FFF).also { arr ->
                    xorKey = arr
                }.also { arr ->
                    var p = 3
                    for (i in arr.indices) {
                        p = (p + (p xor i) + 79) % 63
                        arr[i] = p.toChar()
                    }
                }
            }
            val result = CharArray(encoded.length)
            val ci = encoded.toCharArray()
            // Character n of the input is XORed with key character n. result[n] starts at code 0,
            // so adding just stores that value. Input longer than 0x7FFF characters would index
            // past the key and throw.
            for (n in encoded.indices) {
                result[n] = result[n] + (ci[n].code xor k[n].code)
            }
            return String(result)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(!reinit)
            contextParamName = decode("")
            nullContextMessage = decode("")
        }
    }
}
