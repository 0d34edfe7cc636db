package com.netflix.mediaclient.util

import android.webkit.WebSettings
import com.netflix.mediaclient.util.WebUrlHelper.configureWebSettings

/**
 * Sets up a web view's settings for the SDK's web pages (missing from the tree under this name; ExternalLinkActivity
 * calls it so): WebUrlHelper's configureWebSettings.
 */
object WebSettingsConfigurator {
    @JvmStatic
    fun configure(settings: WebSettings) {
        settings.configureWebSettings()
    }
}
