/*
 * Decides where a WebView's navigations go and forwards page start, finish and title to the
 * listener. file, http and https links that ServerConfig.isOwnPage accepts load in the WebView.
 * Other links of those schemes, and every other scheme, are sent to another app through
 * ACTION_VIEW. SSL errors cancel the load; other errors are only logged.
 */
package com.sytavio.admin.components.common.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.ServerConfig
import com.sytavio.admin.common.utils.LogUtils
import java.util.Locale

class WebViewClientImpl(private val mListener: WebViewListener) : WebViewClient() {

    /**
     * Returns true when the WebView must not load the URL itself, which covers an empty URL, a
     * missing scheme, or a link handed to another app. It returns false only for the app's own
     * pages.
     */
    private fun openExternalUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return true
        }
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (scheme.isNullOrEmpty()) {
            return true
        }
        // The scheme is lowercased, so "HTTPS" is treated the same as "https".
        val schemeLower = scheme.lowercase(Locale.getDefault())
        val intent = when (schemeLower) {
            "file", "http", "https" -> {
                // 由宿主决定是否使用Web请求进行加载. Only the app's own pages load here, where their
                // script reaches NativeBridge; any other page or file is handed to another app.
                if (ServerConfig.isOwnPage(url)) null else Intent(Intent.ACTION_VIEW, uri)
            }

            else -> {
                Intent(Intent.ACTION_VIEW, uri)
            }
        }

        intent?.let {
            // When no app can open the intent, the exception is logged and true is still returned,
            // so the current page stays.
            try {
                mListener.startActivity(it)
            } catch (e: Exception) {
                LogUtils.logError(e)
            }
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        mListener.onPageFinished(view, url)
        // The title is reported here on every finish as well as through the chrome client, so the
        // listener may receive the same title twice.
        mListener.onReceivedTitle(view?.title)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        mListener.onPageStarted(view, url)
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
    ) {
        LogUtils.logInfo("WebViewClientImpl-----------onReceivedError========${error!!.errorCode}----${error.description}")
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
    ) {
        LogUtils.logInfo("WebViewClientImpl-----------onReceivedHttpError========${errorResponse?.statusCode}")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView?, handler: SslErrorHandler?, error: SslError?
    ) {
        // 证书校验失败时不继续加载
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val context = view.context
        // false lets the WebView load the URL; true keeps it where it is.
        return openExternalUrl(context, url)
    }
}
