/*
 * Hosts a WebView that loads a URL passed in its arguments, sends device-info and session-token
 * request headers, and exposes a NativeBridge object to page JavaScript. setupViews configures the
 * WebView and its clients. The first onResume loads the argument URL, and later resumes ask
 * JsBridge to refresh the page instead. The `loaded` flag is the shared state that picks between
 * those two paths. Page callbacks from the clients only log, activity results are passed on to the
 * chrome client, and onDestroyView tears the WebView down.
 */
package com.sytavio.admin.components.common.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import app.ui.base.BaseFragment
import app.ui.binding.WebViewBinding2
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.DeviceInfoMap
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.UserSession

open class WebViewFragment : BaseFragment(), WebViewListener {
    /**
     * Set only after a non-null URL has been handed to the WebView; while it is false, every
     * onResume tries the initial load again.
     */
    private var loaded: Boolean = false
    private lateinit var webView: WebView
    private lateinit var webChromeClient: BridgeChromeClient
    private lateinit var binding: WebViewBinding2
    private var jsInterface: NativeBridge? = null

    companion object {

        /**
         * The URL is stored under "ext_url", the same key onResume reads for the first load.
         */
        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().also {
                it.putString("ext_url", url)
            }
            return fragment
        }
    }

    override fun setupViews() {
        initWebView()
    }

    private fun initWebView() {
        // If the fragment has no view yet, the rest of the configuration is skipped.
        webView = view?.findViewById<WebView>(R.id.web_view) ?: return
        with(webView.settings) {
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setGeolocationEnabled(true)
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webChromeClient = BridgeChromeClient(this)
        webView.webChromeClient = webChromeClient
        webView.webViewClient = WebViewClientImpl(this)
        jsInterface = NativeBridge(requireActivity())
        // Page scripts reach the bridge under the global name "NativeBridge"; onDestroyView
        // removes it by that same name.
        webView.addJavascriptInterface(jsInterface!!, "NativeBridge")
    }

    override fun onReceivedTitle(title: String?) {
        LogUtils.logInfo("======onReceivedTitle======")
    }

    override fun onPageStarted(view: WebView?, url: String?) {
        LogUtils.logInfo("======onPageStarted======")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        LogUtils.logInfo("======onPageFinished======")
    }

    protected fun appendQueryParam(url: String?, key: String, value: String): String? {
        // Returns the input unchanged when any argument is empty. Example: "a/p?x=1", "k", "a b"
        // gives "a/p?x=1&k=a%20b", because the existing "?" switches the separator to "&".
        if (url.isNullOrEmpty() || key.isEmpty() || value.isEmpty()) return url
        val postfix = if (url.contains("?")) "&" else "?"
        return "$url$postfix$key=${Uri.encode(value)}"
    }

    protected fun loadUrl(url: String?) {
        LogUtils.logInfo("loadUrl url = $url")
        if (url == null) return
        // The device-info map is copied so that adding the token leaves the source map unchanged;
        // the result is sent as extra HTTP request headers, not as query parameters.
        val params = HashMap<String, String>(DeviceInfoMap.getDeviceInfo())
        if (!UserSession.getToken().isBlank()) {
            params["token"] = UserSession.getToken()
        }
        webView.loadUrl(url, params)
        loaded = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the chrome client can finish any activity it started for a result.
        webChromeClient.handleActivityResult(requestCode, resultCode, data)
    }

    // create views

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        try {
            jsInterface?.destroy()
            webView.removeJavascriptInterface("NativeBridge")
            webView.settings.javaScriptEnabled = false
            webView.stopLoading()
            // Loading an empty page before destroy clears the current content from the view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            // The parent is read before destroy() so the WebView can still be detached from it
            // afterwards; any exception in this teardown is logged, and super.onDestroyView()
            // still runs.
            val parent = webView.parent as ViewGroup
            webView.destroy()
            parent.removeView(webView)
        } catch (e: Exception) {
            LogUtils.logError(e)
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // The first resume loads the argument URL; later resumes refresh the already loaded page
        // through JsBridge.
        if (loaded) {
            JsBridge.refreshPage(webView)
        } else {
            loadUrl(arguments?.getString("ext_url"))
        }
    }
}
