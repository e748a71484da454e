/*
 * Handles a WebView's browser-side requests: file picking for uploads, geolocation prompts,
 * confirm dialogs and title changes. onShowFileChooser stores the page's callback and starts a
 * content picker through the listener with request code 4660. The host must then pass its activity
 * result to handleActivityResult, which answers the stored callback and clears it. Titles are
 * passed straight to the listener.
 */
package com.sytavio.admin.components.common.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.config.ServerConfig
import com.sytavio.admin.R
import com.sytavio.admin.common.widget.MessageDialog

class BridgeChromeClient(private val mListener: WebViewListener) : WebChromeClient() {

    /**
     * Single-Uri callback. It is only consulted when filePathCallback is null.
     */
    private var fileCallback: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Results with any request code other than 4660 are ignored here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 文件选择的请求码
        if (requestCode == 4660) {
            when {
                filePathCallback != null -> {
                    // The result is null when data or its dataString is missing, or when the
                    // result is not RESULT_OK. The callback still receives that null, so the
                    // pending pick is answered either way.
                    val results: Array<Uri>? = data?.dataString?.let {
                        if (data != null && resultCode == Activity.RESULT_OK && it != null) {
                            arrayOf(Uri.parse(it))
                        } else {
                            null
                        }
                    }
                    filePathCallback?.onReceiveValue(results)
                    // Cleared after answering, so a later result is not delivered to the same
                    // callback.
                    filePathCallback = null
                }

                fileCallback != null -> {
                    val result: Uri? = if (data != null && resultCode == Activity.RESULT_OK) {
                        data.data
                    } else {
                        null
                    }
                    fileCallback?.onReceiveValue(result)
                    fileCallback = null
                }
            }
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?, callback: GeolocationPermissions.Callback?
    ) {
        // Only the app's own pages get the location; a page from anywhere else is refused.
        callback?.invoke(origin, ServerConfig.isOwnPage(origin), false)
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onJsConfirm(
        view: WebView?, url: String?, message: String?, result: JsResult?
    ): Boolean {
        // The dialog's cancel button and dismissing the dialog both cancel the result, so the
        // page's confirm() gets an answer either way. Returning true tells the WebView the app
        // shows the dialog itself.
        view?.run {
            context.let {
                MessageDialog.Builder(it)
                    .setTitle3(R.string.common_warning)
                    .setMessage(message)
                    .setNegativeButton(R.string.common_cancel) { _, _ ->
                        result?.cancel()
                    }
                    .setPositiveButton(R.string.common_confirm) { _, _ ->
                        result?.confirm()
                    }.setOnCancelListener {
                        result?.cancel()
                    }.show()
            }
        }
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        mListener.onReceivedTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
    ): Boolean {
        // The callback is kept until handleActivityResult answers it. Returning true tells the
        // WebView the chooser is handled here.
        this.filePathCallback = filePathCallback
        fileChooserParams?.let {
            launchFileChooser(*it.acceptTypes)
        }
        return true
    }

    private fun launchFileChooser(vararg mimeTypes: String) {
        val mimeType = if (mimeTypes.isNotEmpty() && mimeTypes[0].isNotBlank()) mimeTypes[0] else MIME_TYPE_IMAGE
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimeType
        val c = Intent.createChooser(intent, "Chooser")
        mListener.startActivityForResult(c, 4660)
    }

    companion object {
        const val MIME_TYPE_IMAGE = "image/*"
    }
}
