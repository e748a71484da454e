/*
 * Parses each raw push payload into a PushMsgBean and passes it to PushUiHelper, for both the
 * arrival and the click callbacks.
 */
package app.push

import com.google.gson.Gson
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.push.PushMsgBean
import com.sytavio.admin.common.utils.LogUtils
import pushsdk.PushListener

class PushMessageListener : PushListener {

    override fun onMessageArrived(pushStr: String) {
        LogUtils.logInfo("onNotificationMessageArrived: $pushStr")
        try {
            // Gson returns null for an empty payload, so the !! below throws, and the catch logs
            // it like any other parse error.
            val pushBean = Gson().fromJson(pushStr, PushMsgBean::class.java)
            PushUiHelper.showArrived(MyApplication.getAppContext(), pushBean!!)
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
    }

    override fun onMessageClicked(pushStr: String) {
        LogUtils.logInfo("onNotificationMessageClicked: $pushStr")
        try {
            val pushBean = Gson().fromJson(pushStr, PushMsgBean::class.java)
            // The application context is used because the callback may arrive with no activity at
            // hand.
            PushUiHelper.showClicked(MyApplication.getAppContext(), pushBean!!)
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
    }
}
