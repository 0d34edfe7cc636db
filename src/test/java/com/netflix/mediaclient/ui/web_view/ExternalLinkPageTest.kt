package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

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
            val controller = Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup()
            val page = controller.get()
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

            // The user leaves the app for a moment and comes back: the page they went to stays.
            controller.pause().stop().restart().start().resume()
            assertEquals(loaded.toString(), shadowOf(webView).lastLoadedUrl)
        } finally {
            harness.stop()
        }
    }

    @Test
    @Config(shadows = [HistoryWebView::class])
    fun backGoesBackInsideThePageThenClosesIt() {
        val harness = SdkHarness()
        try {
            val game = Robolectric.buildActivity(Activity::class.java).setup().get()
            ExternalLinkActivity.startActivity(game, "https://help.streaming.example/privacy", null, AppView.privacyPolicy, "privacy")
            val page = Robolectric.buildActivity(ExternalLinkActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
            val webView = page.binding.externalWebView
            // The web engine's history: the privacy page, then a link followed inside it.
            listOf("https://help.streaming.example/privacy", "https://help.streaming.example/terms").forEach { shadowOf(webView).pushEntryToHistory(it) }
            page.onBackPressed()
            assertEquals(1, shadowOf(webView).goBackInvocations)
            assertFalse(page.isFinishing)
            page.onBackPressed()
            assertTrue(page.isFinishing)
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

/** Robolectric's web view answers canGoBack from its history but not canGoBackOrForward, which the page asks. */
@Implements(WebView::class)
class HistoryWebView : ShadowWebView() {
    @Implementation
    protected fun canGoBackOrForward(steps: Int) = steps == -1 && canGoBack()
}
