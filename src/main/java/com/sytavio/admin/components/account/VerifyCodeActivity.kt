package com.sytavio.admin.components.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.sytavio.admin.common.utils.LogUtils

/**
 * 图形验证码: shows Tencent's captcha (TCaptcha.js) in a web view. A solved captcha ends with
 * RESULT_OK and the extra "data" = {"ticket": ..., "randstr": ...}; closing it ends with
 * RESULT_CANCELED.
 */
class VerifyCodeActivity : AppCompatActivity() {

    companion object {
        /** The captcha's app id at Tencent. */
        const val CAPTCHA_APP_ID = "YOUR_CAPTCHA_APP_ID"

        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, VerifyCodeActivity::class.java), requestCode)
        }

        private fun page(appId: String) = """
            <html><head><meta name="viewport" content="width=device-width,initial-scale=1">
            <script src="https://turing.captcha.qcloud.com/TCaptcha.js"></script></head>
            <body style="background:transparent"><script>
            function done(res) { captchaBridge.onResult(JSON.stringify(res)); }
            try {
                new TencentCaptcha('$appId', done, {}).show();
            } catch (e) {
                done({ ret: 2, errorMessage: String(e) });
            }
            </script></body></html>
        """.trimIndent()
    }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(CaptchaBridge(), "captchaBridge")
        setContentView(webView)
        webView.loadDataWithBaseURL("https://turing.captcha.qcloud.com/", page(CAPTCHA_APP_ID), "text/html", "utf-8", null)
    }

    override fun onDestroy() {
        webView.removeJavascriptInterface("captchaBridge")
        webView.destroy()
        super.onDestroy()
    }

    /**
     * The captcha's answer: ret 0 = solved (with ticket and randstr), 2 = closed by the user.
     */
    fun onCaptchaResult(json: String) {
        LogUtils.logInfo("captcha result = $json")
        val result = try {
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            null
        }
        val ret = result?.get("ret")?.asInt ?: -1
        if (ret == 0 && result != null) {
            val data = com.google.gson.JsonObject()
            data.add("ticket", result.get("ticket"))
            data.add("randstr", result.get("randstr"))
            setResult(Activity.RESULT_OK, Intent().putExtra("data", data.toString()))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    inner class CaptchaBridge {
        @JavascriptInterface
        fun onResult(json: String) {
            runOnUiThread { onCaptchaResult(json) }
        }
    }
}
