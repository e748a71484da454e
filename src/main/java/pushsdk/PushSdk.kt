/*
 * The callbacks installed by init are the only path from the SDK into PushManager. Arrived
 * messages go to dispatchArrived and opened notifications go to dispatchClicked, and both ignore a
 * null or empty custom payload. The register and alias callbacks only log their result; no token
 * or other state is kept here.
 */
package pushsdk

import android.content.Context
import com.sytavio.admin.common.utils.LogUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage

/**
 * The app's wrapper over the Umeng push SDK: registers the device, hands the app's payload
 * (UMessage.custom, a PushMsgBean) of arrived messages and of opened notifications to
 * PushManager's listeners, and binds the user's alias.
 */
object PushSdk {

    /** Alias type the server pushes to. */
    const val ALIAS_TYPE = "admin_user"

    fun init(context: Context) {
        val agent = PushAgent.getInstance(context)
        agent.setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context, message: UMessage) {
                PushManager.getInstance().dispatchArrived(message.custom)
            }

            override fun dealWithNotificationMessage(context: Context, message: UMessage) {
                // The SDK's own notification handling runs first, then the payload is dispatched
                // as arrived.
                super.dealWithNotificationMessage(context, message)
                PushManager.getInstance().dispatchArrived(message.custom)
            }
        })
        agent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context, message: UMessage) {
                PushManager.getInstance().dispatchClicked(message.custom)
            }

            /** A notification carrying the app's payload opens the app at the message's screen. */
            override fun launchApp(context: Context, message: UMessage) {
                if (message.custom.isNullOrEmpty()) {
                    super.launchApp(context, message)
                } else {
                    PushManager.getInstance().dispatchClicked(message.custom)
                }
            }
        })
        agent.register(object : UPushRegisterCallback {
            // The device token is only logged, not stored or sent anywhere here.
            override fun onSuccess(deviceToken: String) {
                LogUtils.logInfo("push register deviceToken = $deviceToken")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                LogUtils.logWarn("push register failed: $errCode $errDesc")
            }
        })
    }

    fun bindAlias(context: Context, alias: String) {
        // An empty alias is ignored, with no SDK call and no callback.
        if (alias.isEmpty()) return
        PushAgent.getInstance(context).setAlias(alias, ALIAS_TYPE, aliasCallback("bindAlias", alias))
    }

    fun unbindAlias(context: Context, alias: String) {
        if (alias.isEmpty()) return
        // Removes the alias under the same ALIAS_TYPE that bindAlias uses, so it must be called
        // with the alias that was bound.
        PushAgent.getInstance(context).deleteAlias(alias, ALIAS_TYPE, aliasCallback("unbindAlias", alias))
    }

    /**
     * Builds a callback that logs the action name, alias, success flag and message, for example
     * "bindAlias u1: true null". Failures are logged the same way and are not retried.
     */
    private fun aliasCallback(action: String, alias: String) = object : UPushAliasCallback {
        override fun onMessage(isSuccess: Boolean, message: String?) {
            LogUtils.logInfo("$action $alias: $isSuccess $message")
        }
    }
}
