package com.sytavio.admin.components.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sytavio.admin.common.utils.LogUtils
import com.tencent.captcha.TCaptchaDialog
import com.tencent.captcha.TCaptchaVerifyListener
import org.json.JSONObject

/**
 * 图形验证码: shows Tencent's captcha. A passed captcha ends with RESULT_OK and the extra
 * "data" = {"ticket": ..., "randstr": ...}; a captcha closed by the user ends with RESULT_CANCELED.
 */
class VerifyCodeActivity : AppCompatActivity() {

    companion object {
        /** The captcha's app id at Tencent. */
        const val CAPTCHA_APP_ID = "YOUR_CAPTCHA_APP_ID"

        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, VerifyCodeActivity::class.java), requestCode)
        }
    }

    private var dialog: TCaptchaDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = TCaptchaVerifyListener { result -> onCaptchaResult(result) }
        dialog = TCaptchaDialog(this, CAPTCHA_APP_ID, listener, null).apply {
            setOnCancelListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            show()
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The captcha's answer: ret 0 = passed (with ticket and randstr), 2 = closed by the user.
     */
    private fun onCaptchaResult(result: JSONObject) {
        LogUtils.logInfo("captcha result = $result")
        if (result.optInt("ret", -1) == 0) {
            val data = JSONObject()
                .put("ticket", result.optString("ticket"))
                .put("randstr", result.optString("randstr"))
            setResult(Activity.RESULT_OK, Intent().putExtra("data", data.toString()))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
}
