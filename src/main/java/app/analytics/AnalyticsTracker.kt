/*
 * Forwards analytics calls to Baidu's StatService. initAnalytics turns debug logging off, sets the
 * user id, enables automatic tracing and passes the stored OAID. The track methods pass events and
 * page start and end marks straight through.
 */
package app.analytics

import android.content.Context
import android.text.TextUtils
import com.baidu.mobstat.StatService
import com.sytavio.admin.common.utils.DeviceIdUtil
import com.sytavio.admin.common.utils.UserSession

object AnalyticsTracker {
    /**
     * Gives Java callers a static AnalyticsTracker.instance field.
     */
    @JvmField
    val instance = this

    /**
     * 初始化
     */
    fun initAnalytics(context: Context?) {
        StatService.setDebugOn(false)
        // A blank uid and an empty stored OAID are skipped rather than sent.
        if (UserSession.uid.isNotBlank()) {
            StatService.setUserId(context, UserSession.uid)
        }
        StatService.autoTrace(context, true, false)
        val oaid: String = DeviceIdUtil.readDeviceIdFromSp()
        if (!TextUtils.isEmpty(oaid)) {
            StatService.setOaid(context, oaid)
        }
    }

    fun trackEvent(context: Context?, event: String, label: String) {
        StatService.onEvent(context, event, label);
    }

    fun trackPageEnd(context: Context?, event: String) {
        StatService.onPageEnd(context, event)
    }

    fun trackPageStart(context: Context?, event: String) {
        StatService.onPageStart(context, event)
    }
}
