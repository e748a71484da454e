/*
 * Shows a server file in a WebView and can save a copy on the device. start packs url, title and
 * visibility into the Intent. onCreate reads them, sets the title and the download button's
 * visibility, turns on JavaScript and zoom, and loads the url with device-info and token headers.
 * Tapping the button runs download, which names a file after the url and hands it to
 * FileDownloader. Its callbacks switch to the UI thread to hide the progress and show a toast.
 */
package com.sytavio.admin.components.common.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.DeviceInfoMap
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.net.FileDownloader
import java.io.File

/**
 * 文件预览: shows a file of the server in a web view; its download action (shown or hidden by
 * the caller's visibility, a View visibility value) saves it to the app's download folder.
 */
class FileDisplayActivity : BaseActivity() {

    companion object {
        /**
         * visibility should be View.VISIBLE, INVISIBLE or GONE; onCreate shows the button for any
         * other value, e.g. 5.
         */
        fun start(activity: Activity, url: String, title: String?, visibility: Int) {
            activity.startActivity(
                Intent(activity, FileDisplayActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", title)
                    .putExtra("visibility", visibility)
            )
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_display)
        // A missing url becomes empty, which skips loading the page and makes download return at
        // once.
        val url = intent.getStringExtra("url").orEmpty()
        // Without a title extra the url's last path segment is used, e.g. a.pdf for a url ending
        // in /docs/a.pdf.
        setTitle(intent.getStringExtra("title") ?: Uri.parse(url).lastPathSegment)
        val download = findViewById<TextView>(R.id.file_download)
        download.visibility = when (val v = intent.getIntExtra("visibility", View.VISIBLE)) {
            View.VISIBLE, View.INVISIBLE, View.GONE -> v
            else -> View.VISIBLE
        }
        download.setOnClickListener { download(url) }

        webView = findViewById(R.id.file_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to a browser.
        webView.webViewClient = WebViewClient()
        if (url.isNotEmpty()) {
            // Copies the device-info map so that adding the token leaves DeviceInfoMap's own map
            // unchanged; a blank token is not sent.
            val headers = HashMap(DeviceInfoMap.getDeviceInfo())
            if (UserSession.token.isNotBlank()) headers["token"] = UserSession.token
            webView.loadUrl(url, headers)
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    private fun download(url: String) {
        if (url.isEmpty()) return
        // E.g. a url ending in /files/report.pdf saves as report.pdf; with no usable segment the
        // name is file_ plus the current milliseconds.
        val name = Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: "file_${System.currentTimeMillis()}"
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files dir is used.
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
        val file = File(dir, name)
        showProgress()
        FileDownloader.downloadFile(url, Uri.fromFile(file), object : FileDownloader.DownloadListener {
            override fun onDownloadProgress(progress: Int) {}

            override fun onDownloadSuccess(uri: Uri) {
                runOnUiThread {
                    hideProgress()
                    ToastUtils.showShortText(getString(R.string.download_file_done, file.absolutePath))
                }
            }

            override fun onDownloadFailed(error: String) {
                runOnUiThread {
                    hideProgress()
                    ToastUtils.showShortText(getString(R.string.download_file_failed, error))
                }
            }
        })
    }
}
