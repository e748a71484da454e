/*
 * Defines what WebViewActivity provides to its chrome and web clients: page start and finish,
 * title changes, and starting activities, including for a result.
 */
package com.sytavio.admin.components.common.webview

import android.content.Intent
import android.webkit.WebView

interface WebViewListener {

    fun onReceivedTitle(title: String?)
    fun onPageStarted(view: WebView?, url: String?)
    fun onPageFinished(view: WebView?, url: String?)
    fun startActivity(intent: Intent)
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
