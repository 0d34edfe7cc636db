package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy page: the web view loads the link, shows its loading state until the page is loaded, and the page's
 * links on the same host get the game and device parameters. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkPageTest {
    @Test
    fun privacyPageLoadsWithGameAndDeviceParameters() {
        val harness = SdkHarness()
        try {
            val url = "https://help.streaming.example/privacy"
            val game = Robolectric.buildActivity(Activity::class.java).setup().get()
            ExternalLinkActivity.startActivity(game, url, null, AppView.privacyPolicy, "privacy")
            val intent = shadowOf(game).nextStartedActivity
            val page = Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup().get()
            val webView = page.binding.externalWebView
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertEquals(0, page.binding.flipper.displayedChild) // loading

            // The page goes to a link on its own host: it is loaded with the parameters the intent carries.
            page.webViewClient!!.shouldOverrideUrlLoading(webView, request(Uri.parse("$url#policy")))
            val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
            val params = intent.extras!!.let { extras -> extras.keySet().mapNotNull { extras.get(it) as? Bundle }.single() }
            for (key in params.keySet()) assertEquals(params.getString(key), loaded.getQueryParameter(key))

            page.webViewClient!!.onPageFinished(webView, loaded.toString())
            assertEquals(1, page.binding.flipper.displayedChild) // the page
        } finally {
            harness.stop()
        }
    }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
