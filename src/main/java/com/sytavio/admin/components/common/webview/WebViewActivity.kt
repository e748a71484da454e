/*
 * Hosts a WebView that shows either a URL or an HTML string taken from intent extras, and acts as
 * the listener for the chrome and web clients it installs. onCreate sets the layout, then finds
 * and configures the WebView. The first onResume loads the page; later resumes ask the page to
 * refresh through JsBridge. The NativeBridge interface and the token header are given only to
 * pages that ServerConfig.isOwnPage accepts. Subclasses may replace the layout, view setup and
 * title setup.
 */
package com.sytavio.admin.components.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.LayoutRes
import app.config.ServerConfig
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.DeviceInfoMap
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.UserSession

open class WebViewActivity : BaseActivity(), WebViewListener {

    /**
     * Set in initViews. Most methods here use it without checking, so it must be set before
     * onResume runs.
     */
    lateinit var webView: WebView
    private lateinit var mWebChromeClient: BridgeChromeClient
    private lateinit var jsInterface: NativeBridge
    /**
     * False until the first onResume has loaded content. After that, resumes refresh the page
     * instead of loading it again.
     */
    private var initialized = false

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebSettings() {
        val ws = webView.settings
        ws.setJavaScriptEnabled(true)
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws.setLoadWithOverviewMode(true)
        ws.setDatabaseEnabled(true)
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        ws.cacheMode = WebSettings.LOAD_NO_CACHE
        ws.setDomStorageEnabled(true)
        ws.setGeolocationEnabled(true)
        // Plain file access is allowed, but scripts in file URLs may not read other files or other
        // origins.
        ws.setAllowFileAccess(true)
        ws.setAllowFileAccessFromFileURLs(false)
        ws.setAllowUniversalAccessFromFileURLs(false)
        // Pages opened to be read at their own width (e.g. PDFs) can be zoomed.
        if (intent.getBooleanExtra("shouldScale", false)) {
            ws.useWideViewPort = true
            ws.builtInZoomControls = true
            ws.displayZoomControls = false
        }
        // The chrome client is kept in a field so onActivityResult can hand file-picker results
        // back to it.
        mWebChromeClient = BridgeChromeClient(this)
        webView.setWebChromeClient(mWebChromeClient)
        webView.setWebViewClient(WebViewClientImpl(this))
        jsInterface = NativeBridge(this)
        // The bridge serves the app's own pages and content; a page on another host gets none.
        val url = intent.getStringExtra("url")
        // Only the starting url is checked here. With no url, the HTML from "content" is shown,
        // and it also gets the bridge.
        if (url == null || ServerConfig.isOwnPage(url)) {
            webView.addJavascriptInterface(jsInterface, "NativeBridge")
        }
    }

    private fun loadHtml(content: String?) {
        // The null base URL means the HTML string is loaded without an origin of its own.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
    }

    private fun loadUrl2(url: String) {
        // The device map is copied, so adding the token does not change the map DeviceInfoMap
        // returned.
        val headers = HashMap(DeviceInfoMap.getDeviceInfo())
        val token = UserSession.token
        // The token goes only to the app's own pages, never to a page on another host.
        if (token.isNotBlank() && ServerConfig.isOwnPage(url)) {
            headers["token"] = token
        }
        webView.loadUrl(url, headers)
    }

    override fun showProgress() {
        // No progress indicator is shown once the activity is finishing.
        if (isFinishing) {
            return
        }
        super.showProgress()
    }

    override fun hideProgress() {
        super.hideProgress()
    }

    override fun onReceivedTitle(title: String?) {
        // The title is kept unchanged when it is empty, when the WebView is not yet set, when the
        // page URL is blank, or when the title text appears inside the URL, as happens when a page
        // has no title of its own.
        if (title.isNullOrEmpty()) {
            return
        }
        if (!::webView.isInitialized) {
            return
        }
        val url = webView.url
        if (url.isNullOrBlank()) {
            return
        }
        if (url.contains(title)) {
            return
        }
        setTitle(title)
    }

    override fun onPageStarted(view: WebView?, url: String?) {
        showProgress()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        hideProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to the chrome client so a pending file chooser for request 4660 gets its
        // answer.
        mWebChromeClient.handleActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back steps through the page history before it closes the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass returning 0 or less skips setContentView, but initViews and initTitle still
        // run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId())
        }
        initViews()
        initTitle()
    }

    override fun onDestroy() {
        // The whole teardown runs inside try. Any exception, such as the parent cast failing, is
        // logged, and super.onDestroy still runs.
        try {
            if (::jsInterface.isInitialized) {
                jsInterface.destroy()
            }
            webView.apply {
                removeJavascriptInterface("NativeBridge")
                settings.setJavaScriptEnabled(false)
                loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                clearHistory()

                // The parent is read before destroy(), then the view is removed from it.
                val parent = webView.parent as ViewGroup
                destroy()
                parent.removeView(webView)
            }
        } catch (e: Exception) {
            LogUtils.logError(e)
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()

        if (initialized) {
            JsBridge.refreshPage(webView)
        } else {
            val url = intent.getStringExtra("url")
            val content = intent.getStringExtra("content")
            // url takes precedence over content. When neither is given nothing loads, but
            // initialized is still set.
            if (url != null) {
                loadUrl2(url)
            } else if (content != null) {
                loadHtml(content)
            }
            initialized = true
        }
    }

    open fun initTitle() {
        val title = intent.getStringExtra("title")
        // showTitle defaults to false, which hides the view with id layout_title when the layout
        // has one.
        val showTitle = intent.getBooleanExtra("showTitle", false)
        setTitle(title)
        findViewById<View>(R.id.layout_title)?.visibility =
            if (showTitle) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    open fun initViews() {
        webView = findViewById(R.id.webView)
        initWebSettings()
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    companion object {
        fun start(
            context: Context,
            url: String? = null,
            content: String? = null,
            showTitle: Boolean? = false,
            title: String? = null,
            shouldScale: Boolean = false
        ) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("url", url)
                putExtra("content", content)
                putExtra("showTitle", showTitle)
                putExtra("title", title)
                putExtra("shouldScale", shouldScale)
            })
        }
    }
}
