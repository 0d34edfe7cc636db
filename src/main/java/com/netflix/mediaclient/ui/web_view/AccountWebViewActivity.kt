/*
 * Shows an account-settings web page in a web view activity and lets that page close it. The
 * companion's startActivity checks the URL, builds an intent that carries it as data, adds the
 * caller's session key and launches the activity. onCreate then registers a JavaScript bridge
 * whose exit() call finishes the activity. The companion's string fields are set in its init
 * block, so they are ready before createIntent reads them.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.MessageChecks
import logging.LogContext

class AccountWebViewActivity : ExternalLinkActivity() {

  override val uiScreen: AppView get() = AppView.accountSettings

  override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The bridge is added after super.onCreate, which this line's use of binding.webView follows.
    // Page scripts can reach exit() under the name passed here.
    binding.webView.addJavascriptInterface(ResponseToastJSBridge(), SocialWebChromeClient.PpX(""))
  }

  /**
   * It is an inner class so that exit() can reach the activity's isFinishing and finish().
   */
  inner class ResponseToastJSBridge {

    @JavascriptInterface
    fun exit() {
      // The check makes repeated exit() calls from the page finish the activity only once.
      if (!isFinishing) {
        finish()
      }
    }
  }

  companion object : LogContext(SocialWebChromeClient.PpX("")) {

    private lateinit var _invalidUrlPrefix: String
    private lateinit var _invalidUrlSuffix: String
    private lateinit var _urlExtraKey: String
    private lateinit var _activityParamName: String
    private lateinit var _emptyUrlMessage: String
    private lateinit var _sessionKeyParamName: String

    init {
      initStrings(false)
    }

    // Decodes the obfuscated string constants; a true argument decodes them once more first.
    fun initStrings(lock: Boolean) {
      if(lock) {
        initStrings(!lock)
      }
      _sessionKeyParamName = SocialWebChromeClient.PpX("")
      _invalidUrlPrefix = SocialWebChromeClient.PpX("")
      _invalidUrlSuffix = SocialWebChromeClient.PpX("")
      _urlExtraKey = SocialWebChromeClient.PpX("")
      _activityParamName = SocialWebChromeClient.PpX("")
      _emptyUrlMessage = SocialWebChromeClient.PpX("")
    }

    private fun createIntent(context: Context, url: String): Intent {
      if (MessageChecks.isEmpty(url)) {
        throw IllegalArgumentException(_emptyUrlMessage)
      }
      val isValidUrl: Boolean = URLUtil.isNetworkUrl(url)
      if (!isValidUrl) {
        throw IllegalArgumentException(_invalidUrlPrefix + url + _invalidUrlSuffix)
      }
      val intent = Intent(context, AccountWebViewActivity::class.java)
      // As ExternalLinkActivity reads it: the hidden extra keys come out equal here, so the URL is the intent's data.
      intent.data = android.net.Uri.parse(url)
      return intent
    }

    fun startActivity(activity: Activity, url: String, netflixActivitySessionKey: String) {
      // An invalid URL throws here, before any session key is added or any activity is started.
      val intent = createIntent(activity, url)

      // Pass the parent activity's session key on to the new activity.
      NetflixActivity.addNetflixActivitySessionKey(
          intent,
          netflixActivitySessionKey)

      // Launch AccountWebViewActivity
      activity.startActivity(intent)
    }
  }
}
