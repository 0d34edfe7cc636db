/*
 * Builds a URL by appending query parameters to a base address, and applies one fixed set of
 * WebView settings. Which optional parameters are added depends on buildUrl's arguments and on its
 * defaultsMask.
 */
package com.netflix.mediaclient.util

import android.net.Uri
import android.webkit.WebSettings
import reporting.ErrorReporter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object WebUrlHelper {

    // Each set bit of defaultsMask makes the matching optional argument take its default value
    @JvmStatic
    fun buildUrl(
        url: String, encodedValue: String?,
        plainValue: String?,
        addFlagParam: Boolean,
        extraValue: String?,
        additionalValue: String?,
        defaultsMask: Int
    ): String {
        // Bit 0x2 drops encodedValue, 0x4 plainValue, 0x8 addFlagParam, 0x20 extraValue and 0x40
        // additionalValue. Bit 0x10 instead turns the fixed parameter on. For example, mask 0x12
        // drops the encoded value and adds the fixed parameter.
        val encoded = if ((defaultsMask and 0x2) != 0) null else encodedValue
        val plain = if ((defaultsMask and 0x4) != 0) null else plainValue
        val addFlag = if ((defaultsMask and 0x8) != 0) false else addFlagParam
        val addFixedParam = (defaultsMask and 0x10) != 0
        val extra = if ((defaultsMask and 0x20) != 0) null else extraValue
        val additional = if ((defaultsMask and 0x40) != 0) null else additionalValue
        // Parameters are appended after any query already in url, in the order below. Uri.Builder
        // encodes each name and value.
        return with(Uri.parse(url).buildUpon()) {
            try {
                if (addFixedParam) appendQueryParameter(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""))
                if (addFlag) appendQueryParameter(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""))
                // The value is URL-decoded first because appendQueryParameter encodes it again. If
                // decoding throws UnsupportedEncodingException, the error is reported and the URL
                // is built from what was appended so far, without the later parameters.
                if (encoded != null) appendQueryParameter(SecurityCheckerProvider.decode(""), URLDecoder.decode(encoded, SecurityCheckerProvider.decode("")))
                if (plain != null) appendQueryParameter(SecurityCheckerProvider.decode(""), plain)
                if (extra != null) appendQueryParameter(SecurityCheckerProvider.decode(""), extra)
                if (additional != null) appendQueryParameter(SecurityCheckerProvider.decode(""), additional)
                // This closing parameter is added on every call except when the decoding step
                // above throws.
                appendQueryParameter(SecurityCheckerProvider.decode(""), SecurityCheckerProvider.decode(""))
            } catch (e: UnsupportedEncodingException) {
                ErrorReporter.report(Throwable(SecurityCheckerProvider.decode(""), e))
            }
            build().toString()
        }
    }

    @JvmStatic
    fun WebSettings.configureWebSettings() {
        javaScriptEnabled = true
        setSupportZoom(false)
        builtInZoomControls = false
        allowFileAccess = false
        allowUniversalAccessFromFileURLs = false
        javaScriptCanOpenWindowsAutomatically = false
        setSupportMultipleWindows(false)
        allowContentAccess = false
        saveFormData = false
        savePassword = false
    }
}
