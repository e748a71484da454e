/*
 * Calls functions on the page's JavaScript JsBridge object from native code. Each public method
 * names one function and passes an optional string to invokeJs. invokeJs builds the call text and
 * runs it with evaluateJavascript, discarding any returned value.
 */
package com.sytavio.admin.components.common.webview

import android.net.Uri
import android.webkit.WebView
import com.sytavio.admin.common.utils.LogUtils

object JsBridge {

    /**
     * 执行JS代码
     */
    private fun invokeJs(webView: WebView, method: String, param: String?) {
        LogUtils.logInfo("method = $method")
        LogUtils.logInfo("param = $param")
        val builder = StringBuilder()
        // For "JsBridge.refreshPage" with param "a b", this builds
        // javascript:JsBridge.refreshPage("a%20b"). Uri.encode percent-escapes quotes and reserved
        // characters, so the page receives the encoded form and must decode it. A null param gives
        // an empty argument list.
        builder.append("javascript:").append(method).append("(")
        param?.let {
            builder.append("\"").append(Uri.encode(it)).append("\"")
        }
        builder.append(")")
        webView.evaluateJavascript(builder.toString(), null)
    }

    /**
     * 待审批
     */
    fun callGetApprovalList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getApprovalList", param)
    }

    /**
     * 待接单
     */
    fun callGetBiddingList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getBiddingList", param)
    }

    /**
     * 待发单
     */
    fun callGetClueList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getClueList", param)
    }

    /**
     * 运输异常
     */
    fun callGetExceptionList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getExceptionList", param)
    }

    /**
     * 已出车
     */
    fun callGetOutTaskList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getOutTaskList", param)
    }

    /**
     * 已签单
     */
    fun callGetTaskList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getTaskList", param)
    }

    /**
     * 已承运
     */
    fun callGetWaybillList(webView: WebView, param: String?) {
        invokeJs(webView, "JsBridge.getWaybillList", param)
    }

    /**
     * 调用js方法 直接method拼接
     */
    fun callMethod(webView: WebView, method: String, param: String?) {
        // method is inserted into the script unescaped, so only a plain function name fits here.
        invokeJs(webView, "JsBridge.$method", param)
    }

    /**
     * WebViewActivity calls this on every resume after the first.
     */
    fun refreshPage(webView: WebView) {
        callMethod(webView, "refreshPage", null)
    }
}
