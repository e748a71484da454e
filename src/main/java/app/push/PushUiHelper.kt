/*
 * Decides where a push message is shown. An arrival is shown only while the app is in the
 * foreground, on the tracked current activity.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sytavio.admin.common.push.PushMsgBean
import com.sytavio.admin.common.utils.ActivityTracker
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.main.MainActivity
import com.sytavio.push.PushMessageActivity

object PushUiHelper {

    fun showArrived(context: Context, pushMsgBean: PushMsgBean) {
        LogUtils.logWarn("Push2UiHelper.arrivedShow")
        // In the background, an arrival shows nothing.
        if (AppUtil.isAppInForeground(context)) {
            showOnActivity(ActivityTracker.getCurrentActivity(), pushMsgBean)
        }
    }

    fun showClicked(context: Context, pushMsgBean: PushMsgBean) {
        LogUtils.logWarn("Push2UiHelper.clickedShow")
        // 拉起应用到前台
        val launcherIntent = context.packageManager.getLaunchIntentForPackage(AppUtil.getAppPackageName())
        if (launcherIntent != null) {
            // Clearing the package keeps the launcher intent matching how the home screen starts
            // the app.
            launcherIntent.setPackage(null)
            // NEW_TASK is needed because the context may be the application rather than an
            // activity.
            launcherIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            launcherIntent.putExtra("data", pushMsgBean)
            context.startActivity(launcherIntent)
        }
        val bottomActivity = ActivityTracker.getBottomActivity()
        // The message is shown in-app only when MainActivity is at the root of the tracked stack.
        if (bottomActivity is MainActivity) {
            LogUtils.logWarn("Push2UiHelper.clickedShow baseActivity is Main")
            // 从栈顶开始查找第一个非推送消息页的页面，在该页面上展示
            val activities = ActivityTracker.getActivities()
            // The scan goes from the top down and skips push message pages, so the first other
            // activity gets the message.
            for (i in activities.indices.reversed()) {
                if (activities[i] is PushMessageActivity) {
                    continue
                }
                showOnActivity(activities[i], pushMsgBean)
                break
            }
        }
    }

    private fun showOnActivity(activity: Activity?, pushMsgBean: PushMsgBean) {
        // 仅读取推送类型，未做展示处理
        pushMsgBean.type
    }
}
