/*
 * Sends an in-app Uri to a screen by its path, after a login check. A logged-out user is logged
 * out instead of routed, "/h5" opens WebViewActivity with the url query parameter (an empty string
 * when it is missing), and any other path is only logged.
 */
package com.sytavio.admin.common.utils

import android.app.Activity
import android.net.Uri
import com.sytavio.admin.components.common.webview.WebViewActivity

/**
 * Uri 跳转路由
 */
object UriRouter {
    fun route(context: Activity?, uri: Uri?) {
        if (context == null || uri == null) return
        if (!UserSession.isLoggedIn) {
            AppUtil.logout()
            return
        }
        val path = uri.path ?: return
        when (path) {
            "/h5" -> {
                val url = uri.getQueryParameter("url")
                WebViewActivity.start(context, url ?: "")
            }
            else -> {
                LogUtils.logInfo("Unknown path: $path")
            }
        }
    }
}
