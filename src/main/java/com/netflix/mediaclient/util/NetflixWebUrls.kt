/*
 * Helpers for account web pages shown in a WebView. One locks down a WebSettings object, one
 * appends client query parameters to a URL, and one picks the account page host from the
 * configured endpoint. They keep no state and can be called in any order.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import com.netflix.mediaclient.service.deviceauth.AuthFailureError
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object NetflixWebUrls {

    @JvmStatic
    fun configureWebSettings(webSettings: WebSettings) {
        // JavaScript is the only capability switched on. Zoom, file and content access, extra
        // windows, and saved form or password data are all turned off.
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.setSupportMultipleWindows(false)
        webSettings.setAllowContentAccess(false)
        webSettings.setSaveFormData(false)
        webSettings.setSavePassword(false)
    }

    fun buildUrl(
        url: String,
        nfToken: String? = null,
        extraValue: String? = null,
        inApp: Boolean = false,
        netflixSource: Boolean = true,
        gameId: String? = null,
        appVersion: String? = null
    ): String {
        // Parameters are appended in the order below, and Uri.Builder percent-encodes each value.
        val builder = Uri.parse(url).buildUpon()
        try {
            if (netflixSource) {
                builder.appendQueryParameter("netflixsource", "android")
            }
            if (inApp) {
                builder.appendQueryParameter("inapp", "true")
            }
            if (nfToken != null) {
                // The token is decoded first because appendQueryParameter encodes it again. For
                // example, "a%2Bb" becomes "a+b" and is written back as "a%2Bb" rather than
                // "a%252Bb".
                builder.appendQueryParameter("nftoken", URLDecoder.decode(nfToken, "UTF-8"))
            }
            if (extraValue != null) {
                builder.appendQueryParameter("", extraValue)
            }
            if (gameId != null) {
                builder.appendQueryParameter("gameid", gameId)
            }
            if (appVersion != null) {
                builder.appendQueryParameter("appversion", appVersion)
            }
            builder.appendQueryParameter("sdkversion", "")
        } catch (unused: UnsupportedEncodingException) {
            // Only URLDecoder.decode throws this. The URL is still built from the parameters
            // appended before the failure.
            com.netflix.mediaclient.service.logging.ServerError.ParseError(Throwable("should not happen", unused))
        }
        return builder.build().toString()
    }

    fun getYourAccountUrl(context: Context): String {
        val endPoint = com.netflix.games.NetworkError.AuthFailureError(context)
        // Endpoints are compared by identity. INT and TEST share one test host, STAGING has its
        // own host, and any other value falls back to the default host.
        val baseUrl = if (endPoint === AuthFailureError.INT || endPoint === AuthFailureError.TEST) {
            "https://develop.test.streaming.example"
        } else if (endPoint === AuthFailureError.STAGING) {
            "https://develop.staging.streaming.example"
        } else {
            "https://www.streaming.example"
        }
        return baseUrl.plus("/youraccountlite")
    }
}
