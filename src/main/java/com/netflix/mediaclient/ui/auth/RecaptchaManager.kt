/*
 * Gives an activity a small front for reCAPTCHA: a readiness check and a request call. Both go to
 * RecaptchaRequestHandler, whose single outcome comes back as a RecaptchaResponse through the
 * callback interface.
 */
package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

class RecaptchaManager(val activity: ComponentActivity) {
    fun canDoRecaptcha() =
        RecaptchaRequestHandler.canDoRecaptcha(activity).statusCode >= 0

    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).also { it.execute() }
    }

    interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    )
}
