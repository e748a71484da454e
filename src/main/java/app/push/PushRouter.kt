/*
 * Turns a clicked push into navigation. It first reports the template id, then picks a screen by
 * the numeric type.
 */
package app.push

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import api.UnreadCountService
import app.config.ServerConfig
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.push.PushMsgBean
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.abnormal.AbnormalDetailActivity
import com.sytavio.admin.components.bidding.CreateBiddingActivity
import com.sytavio.admin.components.common.webview.WebViewActivity
import com.sytavio.admin.components.cyvevio.ui.CyveVioDetailActivity
import com.sytavio.admin.components.main.MainActivity
import com.sytavio.admin.components.personal.message.MessageDetailActivity
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

/*
 * 推送路由处理，根据 type 跳转对应页面
 */

/**
 * 处理推送点击，根据 type 跳转
 * @param activity 当前页面 Activity
 * @param pushMsgBean 推送消息数据
 * @param code 推送 code
 */
fun handleClick(activity: Activity?, pushMsgBean: PushMsgBean, code: Int) {
    // With no activity nothing is reported or opened.
    if (activity == null) return
    route(activity, pushMsgBean.type, pushMsgBean.params, code, pushMsgBean)
}

/**
 * 根据 type 进行路由跳转
 * @param activity 当前 Activity
 * @param type 推送类型
 * @param params 推送参数
 * @param code 推送 code
 * @param pushMsgBean 完整推送消息对象（部分场景需要）
 */
fun route(activity: Activity, type: Int, params: Map<String, Any>?, code: Int, pushMsgBean: PushMsgBean?) {
    // The report is sent before dispatch, so unknown types are still reported. A numeric
    // template_id arrives as a Double and is sent as "7", not "7.0".
    val templateId = params?.get("template_id")
    val templateIdText = if (templateId is Double) templateId.toLong().toString() else templateId?.toString()
    if (!TextUtils.isEmpty(templateIdText)) {
        sendTemplateReport(templateIdText.toString(), code)
    }
    when (type) {
        2001020 -> {
            //异常详情
            val id = params?.get("exception_id")
            // Gson yields JSON numbers as Double, so 15.0 is sent as "15"; any other value is
            // passed through as text, and a missing one as null.
            if (id is Double) {
                AbnormalDetailActivity.start(activity, null, id.toInt().toString())
            } else {
                AbnormalDetailActivity.start(activity, null, id?.toString())
            }
        }

        2001024 -> {
            //接驳任务详情页
            val id = params?.get("id") as? String
            if (id != null) {
                CyveVioDetailActivity.start(activity, id)
            }
        }

        2002020 -> {
            // The same type either dials the driver or opens the message detail, chosen by code.
            if (code == 5) {
                // 拨打电话：code=5 时使用 driver_mobile 参数
                val mobile = params?.get("driver_mobile") as? String
                if (mobile != null) {
                    DialUtils.dialPhone(activity, mobile)
                }
            } else {
                // 其他情况显示消息详情
                MessageDetailActivity.start(activity, pushMsgBean)
            }
        }

        2003003 -> {
            //竞价编辑页面
            val lineId = params?.get("bidding_line_id")?.toString()
            val operationType = params?.get("operationtype")?.toString()
            // The operation type is parsed via Double, so "2.0" and "2" both become 2; non-numeric
            // text gives null.
            CreateBiddingActivity.start(activity, biddingLineId = lineId, operationType = operationType?.toDoubleOrNull()?.toInt())
        }

        2003004, 2003005, 2003006 -> {
            //审批详情
            val url = Uri.parse(ServerConfig.resolveHtmlPath("/approval/approvalDetail"))
                .buildUpon()
            // Every param, including template_id, is copied into the query string, e.g. {id=3.0}
            // gives "?id=3.0".
            params?.forEach { (key, value) ->
                url.appendQueryParameter(key, value.toString())
            }
            WebViewActivity.start(activity, url.toString())
        }

        2003007, 2003008, 2003009 -> {
            //外勤详情
            val url = Uri.parse(ServerConfig.resolveHtmlPath("/outTask/outTaskDetail"))
                .buildUpon()
            params?.forEach { (key, value) ->
                url.appendQueryParameter(key, value.toString())
            }
            WebViewActivity.start(activity, url.toString())
        }

        2002011 -> {
            // 如果是 MainActivity 则直接切换到对应菜单，否则启动 MainActivity
            if (activity is MainActivity) {
                // An existing MainActivity switches menus in place instead of starting a new
                // instance.
                activity.openMenuByCode(101000)
            } else {
                // 创建空的 PushMsgBean，type 固定为 2002011
                val newPushMsgBean = PushMsgBean().apply {
                    // This type is the routed type, so it is always 2002011 here.
                    this.type = type
                    this.params = params
                }
                MainActivity.startWithPush(activity, newPushMsgBean)
            }
        }

        else -> {
            LogUtils.logWarn("Unknown push type!")
        }
    }
}

/**
 * 上报推送点击模板
 */
private fun sendTemplateReport(templateId: String, code: Int) {
    // The report is fire-and-forget; it does not block or alter the routing.
    val service = ServiceCache.getService(UnreadCountService::class.java)
    service.reportTemplate(templateId, code)
        .compose(RxUtil.schedulerTransformer())
        .subscribe(object : ResponseCallback<BaseBean>() {
            // Success and failure are both ignored.
            override fun onSuccess(responseData: ResponseData<BaseBean>) {}
            override fun onError(e: ResponseException) {}
        })
}
