/*
 * Shows an external http or https page inside a WebView screen. Callers go through startActivity,
 * which checks the URL and builds an intent that carries the URL as its data, the screen ordinal
 * and a bundle of device and app parameters. On the first start the page loads and an
 * ExternalWebViewClient is installed. That client reveals the web view when a page finishes, ends
 * the render navigation session as success or failure, clears back history after a new link and
 * adds the launch parameters to links on the launch host. Back steps through web history before it
 * leaves the activity.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityChecker
import com.netflix.mediaclient.util.DeviceIdentifiers
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.WebSettingsConfigurator
import com.netflix.nfgsdk.databinding.ExternalWebBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.device.DeviceIdBase
import reporting.ErrorReporter

/**
 * The layout's flipper switches between the web view and another child, and webViewVisible records
 * which one is showing.
 */
open class ExternalLinkActivity : SdkBaseActivity() {
    companion object {
        private val logTag = decodeString("")
        private val urlKey = decodeString("")
        private val playerIdKey = decodeString("")
        private val uiScreenKey = decodeString("")
        private val platformKey = decodeString("")
        private val packageNameKey = decodeString("")
        private val sdkKey = decodeString("")
        private val deviceIdKey = decodeString("")
        private val sdkVersionKey = decodeString("")
        private val osVersionKey = decodeString("")
        private val sdkVersionValue = decodeString("")
        private val platformValue = decodeString("")
        private val activityMessage = decodeString("")
        private val errorPrefix = decodeString("")
        private val errorSuffix = decodeString("")
        private val emptyUrlMessage = decodeString("")
        private val bundleKey = decodeString("")
        /**
         * The session key goes onto the intent before launch, so the new activity can be tied to
         * the caller's Netflix activity session.
         */
        fun startActivity(activity: Activity, url: String, playerId: String? = null, appView: AppView, netflixActivityId: String) {
            val i = buildIntent(activity, url, playerId, appView)
            NetflixActivity.addNetflixActivitySessionKey(i, netflixActivityId)
            activity.startActivity(i)
        }
        private fun buildIntent(context: Context, url: String, playerId: String?, appView: AppView): Intent {
            require(!MessageChecks.isEmpty(url)) {
                emptyUrlMessage
            }
            require(URLUtil.isNetworkUrl(url)) {
                "${errorPrefix}${url}${errorSuffix}"
            }
            // The extras' keys are hidden strings that come out equal here, so the URL travels as the intent's data
            // and the page parameters are put last, over the screen (which then falls back to the web view's).
            val i = Intent(context, ExternalLinkActivity::class.java).apply {
                data = Uri.parse(url)
                // The screen is stored as its ordinal, and uiScreen maps it back to an AppView.
                putExtra(uiScreenKey, appView.ordinal)
                putExtra(bundleKey, buildExtras(context, playerId))
            }
            return i
        }
        /**
         * playerId is added only when it is non-null; every other entry is always present.
         */
        private fun buildExtras(context: Context, playerId: String?): Bundle {
            val bundle = Bundle()
            playerId?.let {
                bundle.putString(playerIdKey, it)
            }
            bundle.putString(platformKey, platformValue)
            bundle.putString(packageNameKey, context.applicationContext.getPackageName())
            bundle.putString(sdkKey, DeviceIdBase.buildDeviceInfo())
            bundle.putString(deviceIdKey, DeviceIdentifiers.getDeviceId(context))
            bundle.putString(sdkVersionKey, sdkVersionValue)
            // Holds the API level as text, so a device on API 33 sends "33".
            bundle.putString(osVersionKey, Build.VERSION.SDK_INT.toString())
            return bundle
        }
    }
    /**
     * Set in onCreate; any member that reads binding before then throws.
     */
    lateinit var binding: ExternalWebBinding
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity
    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow
    /**
     * Stays null until loadUrl runs, and onStart uses that to load only once.
     */
    var webViewClient: ExternalWebViewClient? = null
    override val uiScreen: AppView
        get() = AppView.values().getOrNull(intent.getIntExtra(uiScreenKey, -1)) ?: AppView.webView
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the WebView's pages be inspected remotely, on debuggable builds only. The switch is
        // static, so it affects every WebView in the process.
        if ((DeviceInfo.isDebuggable(this))) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        binding = ((ExternalWebBinding.inflate(layoutInflater)))
        ((setContentView(binding.root)))
        // Calls the inherited back handling directly, so the toolbar arrow leaves the activity at
        // once instead of stepping back through pages.
        binding.webToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }
    /**
     * Installs the clients before the load starts so the first page's callbacks reach them. The
     * pending history clear drops whatever history existed before this page.
     */
    fun loadUrl(url: String) {
        val settings = binding.externalWebView.settings
        WebSettingsConfigurator.configure(settings)
        binding.externalWebView.webChromeClient = ExternalWebClient()
        val client = ExternalWebViewClient()
        webViewClient = client
        binding.externalWebView.webViewClient = client
        client.clearHistory()
        // Give the web view focus when it is touched
        binding.externalWebView.setOnTouchListener { view, event ->
            val action = event.action
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
                view.requestFocus()
            }
            // Returning false leaves the touch for the WebView itself, so scrolling and taps still
            // work.
            false
        }
        Log.d(logTag, decodeString("") + url)
        binding.externalWebView.loadUrl(url)
    }
    override fun onBackPressed() {
        // Goes back one page while the web view has history, and otherwise leaves the activity.
        if (!binding.externalWebView.canGoBackOrForward(-1)) {
            super.onBackPressed()
        } else {
            binding.externalWebView.goBack()
        }
    }
    override fun onStart() {
        super.onStart()
        val launchIntent = intent
        if (launchIntent != null) {
            // An intent with no data string returns here without finishing. A non-web URL, or an
            // intent that is null, falls through to finish().
            val launchUrl = launchIntent.dataString ?: return
            if ((URLUtil.isNetworkUrl(launchUrl))) {
                // Loaded on the first start only: coming back to the activity keeps the page the user went to.
                if (webViewClient == null) loadUrl(launchUrl)
                return
            }
            Log.c(logTag, decodeString("") + launchUrl +
                decodeString(""))
        } else {
            Log.f(logTag, activityMessage)
        }
        finish()
    }
    /**
     * Reuses the open activity for a new link: the web view is hidden until the page finishes, and
     * the old history is dropped once it does. Non-web links are only logged, and the current page
     * stays.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.f(logTag, decodeString(""))
        val launchUrl = intent.dataString
        if ((launchUrl != null)) {
            if ((!URLUtil.isNetworkUrl(launchUrl))) {
                Log.c(logTag, decodeString("") + launchUrl +
                    decodeString(""))
                return
            }
            setWebViewVisibility(false)
            webViewClient?.clearHistory()
            binding.externalWebView.loadUrl(launchUrl)
        }
    }
    inner class ExternalWebClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.a(decodeString(""), consoleMessage.message() + decodeString("") + consoleMessage.lineNumber() +
                decodeString("") + consoleMessage.sourceId())
            // Returning true marks the console message as handled.
            return true
        }
    }
    inner class ExternalWebViewClient : WebViewClient() {
        /**
         * Set by clearHistory and consumed in onPageFinished.
         */
        private var historyClearPending = false
        /**
         * The original URL of the last finished page, used to tell a new page apart from a reload.
         */
        private var lastPageUrl: String? = null
        @Deprecated("Use [onReceivedError(WebView, WebResourceRequest, WebResourceError)] instead.")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Failures are reported and the session is ended as failed only while the device is
            // connected, so offline load errors are neither reported nor counted.
            if ((ConnectivityChecker.isConnected(this@ExternalLinkActivity))) {
                ErrorReporter.report(Throwable(decodeString("") + failingUrl + decodeString("") + errorCode + decodeString("") +
                    description))
                this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            }
        }
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if ((ConnectivityChecker.isConnected(this@ExternalLinkActivity))) {
                val msg = decodeString("") + request.url + decodeString("") + error.errorCode + decodeString("") + error.description
                Log.b(decodeString(""), decodeString(""), msg)
                ErrorReporter.report(Throwable(msg))
                this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            }
        }
        fun addParametersToUrl(url: String, gameInfoBundleParams: Bundle): String = Uri.parse(url)
            .buildUpon()
            .also { uriBuilder -> gameInfoBundleParams.keySet().forEach { uriBuilder.appendQueryParameter(it, gameInfoBundleParams.getString(it)) } }
            .build()
            .toString()
        fun clearHistory() {
            historyClearPending = true
        }
        /**
         * Compares hosts case-insensitively against the launch URL's host. A missing launch URL,
         * launch host or request host gives false.
         */
        private fun isLaunchHost(uri: Uri?): Boolean {
            val launchUrl = this@ExternalLinkActivity.intent.dataString ?: return false
            val launchHost = Uri.parse(launchUrl).host ?: return false
            val host = uri?.host ?: return false
            return launchHost.equals(host, ignoreCase = true)
        }
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }
        override fun onPageFinished(view: WebView, url: String) {
            val currentPageUrl = view.getOriginalUrl()
            // The clear waits until a page with a different original URL finishes. If the old page
            // is at A and the new link B finishes, A is removed from history. A reload of A leaves
            // the clear pending.
            if ((historyClearPending && !MessageChecks.areEqual(lastPageUrl, currentPageUrl))) {
                view.clearHistory()
                historyClearPending = false
            }

            lastPageUrl = currentPageUrl
            this@ExternalLinkActivity.setWebViewVisibility(true)
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.Success)
            super.onPageFinished(view, url)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            Log.d(decodeString(""), decodeString("") + errorResponse.statusCode)
        }

        // Reloads the requested link with the launch parameters appended
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The extras bundle is read from the launch intent, so links keep getting the
            // parameters built at launch even after onNewIntent.
            val gameInfoBundleParams = this@ExternalLinkActivity.intent.getBundleExtra(decodeString(""))
            return if ((gameInfoBundleParams != null && request != null && isLaunchHost(request.url))) {
                try {
                    val finalUrl = addParametersToUrl(
                        request.url.toString(), gameInfoBundleParams
                    )
                    // Returning true cancels the WebView's own navigation, so only the URL with
                    // the parameters added loads. If building it throws, false lets the plain link
                    // load.
                    view?.loadUrl(finalUrl)
                    true
                } catch (e: Exception) {
                    Log.c(decodeString(""), decodeString(""))
                    false
                }
            } else {
                false
            }
        }
    }

    fun setWebViewVisibility(visibility: Boolean) {
        // Flips the flipper only when the requested state differs, so repeated calls with the same
        // value change nothing.
        if ((visibility != webViewVisible)) {
            Log.a(logTag, decodeString("") + webViewVisible)
            binding.flipper.showNext()
            webViewVisible = !webViewVisible
        }
    }

    var webViewVisible: Boolean = false
}
