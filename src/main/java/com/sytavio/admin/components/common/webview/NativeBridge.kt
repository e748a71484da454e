/*
 * Exposes native actions to pages loaded in a WebView: each @JavascriptInterface method takes one
 * string from script, usually a JSON object, and turns it into a screen launch, an EventBus post,
 * a fetch followed by a screen or dialog, or a change to the host activity. Almost every method
 * first passes ClickThrottle.isNotRapidClick() and drops the call when it fails, then parses the
 * JSON into a string map with the shared Gson. Script calls arrive off the UI thread, so view and
 * activity work is posted through activity.runOnUiThread, while EventBus posts leave from the
 * calling thread. Fetches are registered with addDisposable, so destroy cancels any still in
 * flight.
 */
package com.sytavio.admin.components.common.webview

import app.abnormal.api.AbnormalRepository
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import androidx.recyclerview.widget.LinearLayoutManager
import approval.ApprovalFlowCyclesRequest
import app.ui.base.BaseActivity
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.event.AbnormalParamsEvent
import com.sytavio.admin.common.event.ApproveFlowCyclesEvent
import com.sytavio.admin.common.event.ApproveParamsEvent
import com.sytavio.admin.common.event.ApproveTabsEvent
import com.sytavio.admin.common.event.BiddingListParamsEvent
import com.sytavio.admin.common.event.ChangeMainMenuEvent
import com.sytavio.admin.common.event.ClueParamsEvent
import com.sytavio.admin.common.event.CustomerOrderFilterChangedEvent
import com.sytavio.admin.common.event.CustomerOrderParamsEvent
import com.sytavio.admin.common.event.CustomerTaskParamsEvent
import com.sytavio.admin.common.event.FeederMonitorDetailParamsEvent
import com.sytavio.admin.common.event.FeederMonitorParamsEvent
import com.sytavio.admin.common.event.CyveVioParamsEvent
import com.sytavio.admin.common.event.Handover2ParamsEvent
import com.sytavio.admin.common.event.OtherFeeParamsEvent
import com.sytavio.admin.common.event.OutTaskParamsEvent
import com.sytavio.admin.common.event.ElreRaTaskParamsEvent
import com.sytavio.admin.common.event.TaskListParamsEvent
import com.sytavio.admin.common.event.UserCenterEvent
import com.sytavio.admin.common.event.WaybillParamsEvent
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.widget.RightSlideDialog
import com.sytavio.admin.components.abnormal.AbnormalDetailActivity
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.approve.ApproveNodeAdapter
import com.sytavio.admin.components.approve.ApproveCommentActivity
import com.sytavio.admin.components.approve.bean.ApproveNode
import com.sytavio.admin.components.bidding.CreateBiddingActivity
import com.sytavio.admin.components.clue.AddVisitRecordActivity
import com.sytavio.admin.components.clue.CreateClueActivity
import com.sytavio.admin.components.clue.FollowupClueActivity
import com.sytavio.admin.components.common.utils.showDisPointDialog
import com.sytavio.admin.components.customer.order.activity.ConfirmOrderActivity
import com.sytavio.admin.components.customer.order.activity.CustomerAssignDriverActivity
import com.sytavio.admin.components.customer.order.activity.PlaceOrderActivity
import com.sytavio.admin.components.customer.order.activity.PrintOrderActivity
import com.sytavio.admin.components.customertask.ui.CustomerTaskAssignDriverActivity
import com.sytavio.admin.components.customertask.ui.CustomerTaskDetailActivity
import com.sytavio.admin.components.customertask.ui.CustomerTaskRecallActivity
import com.sytavio.admin.components.feedermonitor.FeederMonitorDetailActivity
import com.sytavio.admin.components.feedermonitor.LocationOffsetActivity
import com.sytavio.admin.components.cyvevio.ui.CyveVioAssignDriverActivity
import com.sytavio.admin.components.cyvevio.ui.CyveVioDetailActivity
import com.sytavio.admin.components.cyvevio.ui.CyveVioRecallActivity
import com.sytavio.admin.components.handover.ui.AssignDriverActivity
import com.sytavio.admin.components.handover.ui.DJAssignDriverActivity
import com.sytavio.admin.components.handover.ui.DSAssignDriverActivity
import com.sytavio.admin.components.handover2.ui.Handover2AssignDriverActivity
import com.sytavio.admin.components.handover2.ui.Handover2DetailActivity
import com.sytavio.admin.components.handover2.ui.Handover2RecallActivity
import com.sytavio.admin.components.main.MainActivity
import com.sytavio.admin.components.main.model.bean.Notice
import com.sytavio.admin.components.mainline.ui.MainLineTaskAssignDriverActivity
import com.sytavio.admin.components.mainline.ui.MainLineTaskDetailActivity
import com.sytavio.admin.components.mainline.ui.MainLineTaskRecallActivity
import com.sytavio.admin.components.personal.message.MessageListActivity1
import com.sytavio.admin.components.elreRa.ui.ElreRaTaskAssignDriverActivity
import com.sytavio.admin.components.elreRa.ui.ElreRaTaskDetailActivity
import com.sytavio.admin.components.task.bean.MultiPoints
import com.sytavio.admin.components.task.bean.PacketDetail
import com.sytavio.admin.components.task.ui.activity.CreateTaskActivity
import app.config.ServerConfig
import databinding.ApproveNodesDialogBinding
import eventbus.EventBusHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import main.api.NoticeRequest
import app.packet.PacketDetailRepository
import com.google.gson.reflect.TypeToken
import app.flutter.openDriverVerify
import app.flutter.openQuoteApproval
import app.flutter.openTricycleVerify
import app.flutter.openVehicleExtraVerify
import app.flutter.openVehiclePictureVerify
import app.flutter.openVehicleVerify

/**
 * Holds the activity that every method launches from, finishes, or shows progress on; besides it
 * the bridge keeps only the Gson parser and the subscription container, so one instance serves one
 * host activity until destroy.
 */
class NativeBridge(val activity: Activity) {

    /**
     * Collects every subscription started by exceptionDetail, copyTask, announceDetail and
     * approvalFlowCycles through addDisposable; disposing it in destroy cancels those requests.
     */
    private var disposables = CompositeDisposable()

    /**
     * Built on first use by whichever bridge call parses first; Kotlin's default lazy is
     * synchronized, so concurrent first calls still share one instance.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /** 隐藏进度框 */
    private fun hideLoading() {
        // Only BaseActivity hosts have a progress indicator; for any other activity both this and
        // showActivityLoading do nothing, and fetches run with no visible loading state.
        if (activity is BaseActivity) {
            activity.hideProgress()
        }
    }



    /**
     * js调用，创建任务
     */
    @JavascriptInterface
    fun createTask(param: String) {
        // When the throttle reports a rapid repeat the call is dropped with no reply to the page;
        // the same gate opens nearly every method below.
        if (!ClickThrottle.isNotRapidClick()) return
        // Starting an activity is moved from the bridge thread onto the UI thread; the param
        // string is ignored, so the task screen always opens empty.
        activity.runOnUiThread {
            val intent = Intent(activity, CreateTaskActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * js调用，添加拜访记录
     */
    @JavascriptInterface
    fun visitCustomer(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("visitCustomer: $json")
        // The value type is Int, so clueid must be numeric; a value Gson cannot read as an integer
        // makes fromJson throw before anything opens. Example: {"clueid": 42} opens the visit
        // screen for clue 42, and a JSON object without clueid opens nothing.
        val params = gson.fromJson<Map<String, Int>>(json, object : TypeToken<Map<String, Int>>() {}.type)
        params["clueid"]?.let {
            activity.runOnUiThread {
                AddVisitRecordActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，获取params
     */
    @JavascriptInterface
    fun clueParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        // Only signals listeners: the argument is ignored and the event carries no data, so
        // whatever happens next depends entirely on the subscribers.
        EventBusHolder.getBus().post(ClueParamsEvent())
    }

    /**
     * js调用，异常参数
     */
    @JavascriptInterface
    fun exceptionParams(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        // Same pattern as clueParams: the JSON argument is never parsed, and an empty
        // AbnormalParamsEvent is posted from the bridge thread.
        EventBusHolder.getBus().post(AbnormalParamsEvent())
    }

    /**
     * js调用，异常
     */
    @JavascriptInterface
    fun exceptionDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        // Values are read as strings, so a numeric exceptionid such as 17 reaches the repository
        // as "17"; a missing key skips the fetch and the loading indicator entirely.
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["exceptionid"]?.let {
            activity.runOnUiThread {
                // Progress is shown before the request is built so it covers the whole fetch; the
                // doFinally below hides it whether the request succeeds, fails or is cancelled
                // through destroy, and posts that back to the UI thread because it can run on
                // another thread.
                showActivityLoading()
                addDisposable(
                    AbnormalRepository().getAbnormalDetail(it)
                        .doFinally { activity.runOnUiThread { hideLoading() } }
                        .subscribeWith(object : ResponseCallback<AbnormalDetail>() {
                            // The detail screen opens only when the response carries data; a null
                            // payload just ends the loading state. The empty third argument is
                            // passed through unchanged.
                            override fun onSuccess(responseData: ResponseData<AbnormalDetail>) {
                                responseData.data?.let {
                                    AbnormalDetailActivity.start(activity, it, "")
                                }
                            }
                        })
                )
            }
        }
    }

    /**
     * js调用，创建招标线路
     */
    @JavascriptInterface
    fun createBiddingLine(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // Unlike the id-based launches below, a missing biddingid does not stop the call: an empty
        // string is passed instead, so the bidding screen opens either way.
        val bidingId = params["biddingid"]
        activity.runOnUiThread {
            CreateBiddingActivity.start(activity, bidingId ?: "")
        }
    }

    /**
     * js调用，创建招标
     */
    @JavascriptInterface
    fun createBidding(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        // No parameters are read; this uses the start overload that takes no id.
        activity.runOnUiThread {
            CreateBiddingActivity.start(activity)
        }
    }

    /**
     * js调用，招标 系统
     */
    @JavascriptInterface
    fun biddingParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        // Event-only hook like the other *Params methods: no payload, argument ignored, posted
        // from the bridge thread.
        EventBusHolder.getBus().post(BiddingListParamsEvent())
    }

    /**
     * js调用，客户任务撤回
     */
    @JavascriptInterface
    fun customerTaskRecall(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // Customer task calls read "taskId" in camelCase, while the main line, feeder, ralmetix B
        // and handover calls read "packet_id". The keys are case-sensitive, so a page sending the
        // other spelling opens nothing.
        params["taskId"]?.let {
            activity.runOnUiThread {
                CustomerTaskRecallActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，客户任务指派
     */
    @JavascriptInterface
    fun customerTaskDispatch(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // Dispatch and redispatch open the same assign screen with the same task id; the only
        // argument that differs between customerTaskDispatch and customerTaskReDispatch is the
        // operation label, 指派 here and 改派 there.
        params["taskId"]?.let {
            activity.runOnUiThread {
                CustomerTaskAssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "指派"
                )
            }
        }
    }

    /**
     * js调用，客户任务改派
     */
    @JavascriptInterface
    fun customerTaskReDispatch(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["taskId"]?.let {
            activity.runOnUiThread {
                CustomerTaskAssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "改派"
                )
            }
        }
    }

    /**
     * js调用，客户任务详情
     */
    @JavascriptInterface
    fun customerTaskDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["taskId"]?.let {
            activity.runOnUiThread {
                // A missing taskId opens nothing, as in every taskId-keyed call in this class.
                CustomerTaskDetailActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，客户任务参数
     */
    @JavascriptInterface
    fun customerTaskParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(CustomerTaskParamsEvent())
    }

    /**
     * js调用，大件主线 货运任务指派
     */
    @JavascriptInterface
    fun largeTaskAssignDriver(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["taskId"]?.let {
            activity.runOnUiThread {
                // Hands the taskId to DJAssignDriverActivity with no operation label, unlike the
                // mainline, feeder B, cyveVio and handover2 assign calls.
                DJAssignDriverActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，下载并预览文件
     */
    @JavascriptInterface
    fun download(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("download: $json")
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["url"]?.let {
            activity.runOnUiThread {
                val url = it.substringAfter("/common/showFile?url=")
                // visibility defaults to 0 when absent; a value that is not a decimal integer
                // makes parseInt throw NumberFormatException inside this UI-thread runnable.
                val visibility = params["visibility"]?.let { visibility -> Integer.parseInt(visibility) } ?: 0
                LogUtils.logWarn("download: $url")
                // The same stripped string is passed for both of the first two parameters.
                FileDisplayActivity.start(activity, url, url, visibility)
            }
        }
    }
    /**
     * js调用，干线货运指派
     */
    @JavascriptInterface
    fun mainlineTaskBatchAssign(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                // Assign and reassign share MainLineTaskAssignDriverActivity; operation is the
                // only argument that differs between mainlineTaskBatchAssign and
                // mainlineTaskBatchReassign.
                MainLineTaskAssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "指派"
                )
            }
        }
    }

    /**
     * js调用，干线货运改派
     */
    @JavascriptInterface
    fun mainlineTaskBatchReassign(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                MainLineTaskAssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "改派"
                )
            }
        }
    }

    /**
     * js调用，干线货运撤回
     */
    @JavascriptInterface
    fun mainlineTaskBatchRecall(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                // Recall goes to its own screen and takes only the packet id, with no operation
                // label.
                MainLineTaskRecallActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，干线任务详情
     */
    @JavascriptInterface
    fun mainlineTaskDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                MainLineTaskDetailActivity.start(activity, it)
            }
        }
    }
    /**
     * js调用，动态参数
     */
    @JavascriptInterface
    fun otherFeeParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(OtherFeeParamsEvent())
    }

    /**
     * js调用，汇入口货运任务指派
     */
    @JavascriptInterface
    fun outTaskAssignDriver(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["taskId"]?.let {
            activity.runOnUiThread {
                // batchNo is optional and passed as null when absent; only taskId is required for
                // the screen to open.
                AssignDriverActivity.start(activity, it,params["batchNo"])
            }
        }
    }

    /**
     * js调用，汇入口
     */
    @JavascriptInterface
    fun outTaskParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(OutTaskParamsEvent())
    }

    /**
     * js调用
     */
    @JavascriptInterface
    fun taskListParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(TaskListParamsEvent())
    }

    /**
     * js调用，顺路B货运任务指派
     */
    @JavascriptInterface
    fun feederBTaskBatchAssign(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                // For the feeder B type this bridge offers assign, params and detail only; there
                // is no reassign or recall entry point for it here.
                ElreRaTaskAssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "指派"
                )
            }
        }
    }

    /**
     * js调用，顺路B任务
     */
    @JavascriptInterface
    fun feederBTaskParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(ElreRaTaskParamsEvent())
    }

    /**
     * js调用，顺路B任务详情
     */
    @JavascriptInterface
    fun feederBTaskDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                ElreRaTaskDetailActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，代办事项之跟进
     */
    @JavascriptInterface
    fun followupClue(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("followupClue: $json")
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // clueid is read as a string here, whereas visitCustomer reads the same key as an Int; a
        // page sending {"clueid": 42} gets "42" here and 42 there.
        params["clueid"]?.let {
            activity.runOnUiThread {
                FollowupClueActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，接驳货运指派
     */
    @JavascriptInterface
    fun cyveVioBatchAssign(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                // This screen's start names its first parameter context rather than activity;
                // otherwise the call matches the other assign screens, with 指派 or 改派 as the
                // operation.
                CyveVioAssignDriverActivity.start(
                    context = activity,
                    packetId = it,
                    null,
                    operation = "指派"
                )
            }
        }
    }

    /**
     * js调用，接驳货运改派
     */
    @JavascriptInterface
    fun cyveVioBatchReassign(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                CyveVioAssignDriverActivity.start(
                    context = activity,
                    packetId = it,
                    null,
                    operation = "改派"
                )
            }
        }
    }

    /**
     * js调用，接驳货运撤回
     */
    @JavascriptInterface
    fun cyveVioBatchRecall(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                CyveVioRecallActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，接驳任务详情
     */
    @JavascriptInterface
    fun cyveVioDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                CyveVioDetailActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，接驳任务参数
     */
    @JavascriptInterface
    fun cyveVioParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(CyveVioParamsEvent())
    }

    /**
     * js调用，交接货运指派
     */
    @JavascriptInterface
    fun handover2BatchAssign(json: String) {
        // The handover2 calls mirror the cyveVio set: assign, reassign, recall, detail and params,
        // all keyed by packet_id, with assign and reassign sharing one screen.
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                Handover2AssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "指派"
                )
            }
        }
    }

    /**
     * js调用，交接货运改派
     */
    @JavascriptInterface
    fun handover2BatchReassign(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                Handover2AssignDriverActivity.start(
                    activity = activity,
                    packetId = it,
                    null,
                    operation = "改派"
                )
            }
        }
    }

    /**
     * js调用，交接货运撤回
     */
    @JavascriptInterface
    fun handover2BatchRecall(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                Handover2RecallActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，交接任务详情
     */
    @JavascriptInterface
    fun handover2Detail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["packet_id"]?.let {
            activity.runOnUiThread {
                Handover2DetailActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，交接任务参数
     */
    @JavascriptInterface
    fun handover2Params(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(Handover2ParamsEvent())
    }

    /**
     * js调用，创建线索
     */
    @JavascriptInterface
    fun createClue(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        activity.runOnUiThread {
            activity.startActivity(Intent(activity, CreateClueActivity::class.java))
        }
    }

    /**
     * js调用，placeOrder页面跳转
     */
    @JavascriptInterface
    fun createOrder(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        activity.runOnUiThread {
            // Opens the order-placing screen with no parameters; the argument string is ignored.
            PlaceOrderActivity.start(activity)
        }
    }


    /**
     * js调用，获取params
     */
    @JavascriptInterface
    fun waybillParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(WaybillParamsEvent())
    }

    /**
     * js调用，接驳监控参数
     */
    @JavascriptInterface
    fun feederMonitorParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        // Posted from the bridge thread, not the UI thread, like every EventBus post in this
        // class.
        EventBusHolder.getBus().post(FeederMonitorParamsEvent())
    }

    /**
     * js调用，接驳监控看板详情
     */
    @JavascriptInterface
    fun feederMonitorDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val param = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        val url = param["url"]
        val indicators = param["indicator"]
        // Both url and indicator must be present and non-blank; if either is missing, empty or
        // only whitespace, the call returns without opening anything. The key read is indicator,
        // singular.
        if (url.isNullOrBlank() || indicators.isNullOrBlank()) {
            return
        }
        activity.runOnUiThread {
            // The page supplies a path that ServerConfig.resolveHtmlPath turns into the address
            // for the detail screen, passed alongside the raw indicator string.
            FeederMonitorDetailActivity.start(activity, ServerConfig.resolveHtmlPath(url), indicators)
        }
    }

    /**
     * js调用，接驳监控看板详情中的参数
     */
    @JavascriptInterface
    fun feederMonitorDetailParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(FeederMonitorDetailParamsEvent())
    }

    /**
     * js调用，定位偏移
     */
    @JavascriptInterface
    fun locationOffset(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        activity.runOnUiThread {
            // The raw argument string is handed over unparsed, so its format is whatever
            // LocationOffsetActivity reads from it.
            LocationOffsetActivity.start(activity, param)
        }
    }

    /**
     * js调用，复制任务
     */
    @JavascriptInterface
    fun copyTask(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("copyTask: $json")
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // The key read is lowercase taskid, a different key from the taskId used by the customer
        // task calls.
        params["taskid"]?.let {
            activity.runOnUiThread {
                showActivityLoading()
                addDisposable(
                    PacketDetailRepository().getPacketDetail(it)
                        .doFinally { activity.runOnUiThread { hideLoading() } }
                        .subscribeWith(object : ResponseCallback<PacketDetail>() {
                            override fun onSuccess(responseData: ResponseData<PacketDetail>) {
                                responseData.data?.let {
                                    // The fetched packet detail goes to the same create screen
                                    // that createTask opens without data; a null payload opens
                                    // nothing.
                                    CreateTaskActivity.start(activity, it)
                                }
                            }
                        })
                )
            }
        }
    }

    /**
     * js调用，招标线路详情
     */
    @JavascriptInterface
    fun biddingLineDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logInfo(json)
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            // Missing line_id or creater_name become empty strings and the quote approval screen
            // still opens; creater_name is read with exactly that spelling.
            openQuoteApproval(
                activity,
                params["line_id"] ?: "",
                params["creater_name"] ?: ""
            )
        }
    }

    /**
     * js调用，进入三轮车审核
     */
    @JavascriptInterface
    fun tricycleVerifyDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logInfo("tricycleVerifyDetail--" + json)
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // The verify calls from here down share this shape: one id key, an empty-string fallback,
        // and no check before opening the screen.
        activity.runOnUiThread {
            openTricycleVerify(
                activity,
                params["vehicle_id"] ?: ""
            )
        }
    }

    /**
     * js调用，进入司机审核
     */
    @JavascriptInterface
    fun driverVerifyDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logInfo(json)
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            // driver_id is the only key read; when it is missing the driver verify screen opens
            // with an empty string.
            openDriverVerify(
                activity,
                params["driver_id"] ?: ""
            )
        }
    }

    /**
     * js调用，进入车辆信息审核
     */
    @JavascriptInterface
    fun vehicleExtraVerifyDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logInfo("vehicleExtraVerifyDetail--" + json)
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            openVehicleExtraVerify(
                activity,
                params["vehicle_id"] ?: ""
            )
        }
    }

    /**
     * js调用，进入车辆图片检查
     */
    @JavascriptInterface
    fun vehiclePictureVerifyDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logInfo("vehicleExtraVerifyDetail--" + json)
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            openVehiclePictureVerify(
                activity,
                params["vehicle_id"] ?: ""
            )
        }
    }

    /**
     * js调用，进入车辆审核
     */
    @JavascriptInterface
    fun vehicleVerifyDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logInfo("vehicleVerifyDetail--" + json)
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            openVehicleVerify(
                activity,
                params["vehicle_id"] ?: ""
            )
        }
    }

    /**
     * js调用，展示任务轨迹点
     */
    @JavascriptInterface
    fun taskPointDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("taskPointDetail: $json")
        // Parsed straight into MultiPoints rather than a map; when points is null no dialog is
        // shown.
        val params = gson.fromJson(json, MultiPoints::class.java)
        params.points?.let {
            activity.runOnUiThread {
                showDisPointDialog(activity, it)
            }
        }
    }

    /**
     * js调用
     */
    @JavascriptInterface
    fun announceDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val param = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        param["announceId"]?.let {
            activity.runOnUiThread {
                showActivityLoading()
                // Same fetch pattern as exceptionDetail: progress on, request registered with
                // addDisposable, progress off in doFinally whether or not a notice comes back. A
                // missing announceId skips all of it.
                addDisposable(NoticeRequest().getNotice(it).doFinally { activity.runOnUiThread { hideLoading() } }.subscribeWith(object : ResponseCallback<Notice>() {
                    override fun onSuccess(responseData: ResponseData<Notice>) {
                        responseData.data?.let {
                            val title = ResourceUtil.getString(R.string.notice_detail)
                            // The notice title, release time and body fill the
                            // webview_notice_content format string, each null field replaced by an
                            // empty string, and the result goes to WebViewActivity under the
                            // notice_detail title with a null second argument.
                            val content = ResourceUtil.getString(
                                R.string.webview_notice_content,
                                it.title ?: "",
                                it.releaseTime ?: "",
                                it.content ?: ""
                            )
                            WebViewActivity.start(activity, null, content, true, title)
                        }
                    }
                }))
            }
        }
    }

    /**
     * js调用，进入审批流程
     */
    @JavascriptInterface
    fun approvalFlowCycles(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("approvalFlowCycles: $json")
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            showActivityLoading()
            // The whole parsed map is sent as the request parameters, so any keys the page
            // supplies are forwarded unchanged.
            addDisposable(ApprovalFlowCyclesRequest().getApprovalFlowCycles(params).doFinally { activity.runOnUiThread { hideLoading() } }.subscribeWith(object : ResponseCallback<ListData<ApproveNode>>() {
                override fun onSuccess(responseData: ResponseData<ListData<ApproveNode>>) {
                    responseData.data?.let {
                        // Inflating from the activity gives the dialog layout the activity's
                        // theme.
                        val binding = ApproveNodesDialogBinding.inflate(LayoutInflater.from(activity))
                        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                        val adapter = ApproveNodeAdapter(activity)
                        // A null list yields an empty dialog rather than no dialog.
                        adapter.setItems(it.list?.toMutableList() ?: listOf())
                        binding.recyclerView.adapter = adapter
                        // The nodes appear in a right-side sliding dialog that closes on a touch
                        // outside it.
                        val dialog = RightSlideDialog(activity)
                        dialog.setOutsideTouchDismissible(true)
                        dialog.addContent(binding.root)
                        dialog.show()
                    }
                }
            }))
        }
        // This post runs on the bridge thread right after the UI work is queued, so it does not
        // wait for the request or the dialog.
        EventBusHolder.getBus().post(ApproveFlowCyclesEvent())
    }

    /**
     * js调用，进入同意或拒绝
     */
    @JavascriptInterface
    fun approveComment(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        activity.runOnUiThread {
            // flow_id and relate_id each fall back to an empty string, so the comment screen opens
            // even when the page sends neither.
            ApproveCommentActivity.start(activity, params["flow_id"] ?: "", params["relate_id"] ?: "")
        }
    }

    /**
     * web主动切换审批列表筛选状态
     */
    @JavascriptInterface
    fun approvalTabs(json: String) {
        // No throttle here: every call is forwarded, so rapid tab switches from the page each post
        // an ApproveTabsEvent; a call without type posts nothing.
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["type"]?.let { type ->
            EventBusHolder.getBus().post(ApproveTabsEvent(type))
        }
    }

    /**
     * 打开 APP 内消息列表
     */
    @JavascriptInterface
    fun messageList(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        activity.runOnUiThread {
            MessageListActivity1.start(activity)
        }
    }

    /**
     * 预览网页，PDF 文件用内置查看器打开
     */
    @JavascriptInterface
    fun browse(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("browse: $json")
        val param = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        param["url"]?.let { url ->
            val uri = Uri.parse(url)
            // Only http and https addresses are opened; anything else, including an address with
            // no scheme, ends the call here. The return leaves browse itself because let is
            // inline.
            if (!isWebScheme(uri)) {
                return
            }
            activity.runOnUiThread {
                val lastPathSegment = uri.lastPathSegment
                if (lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true) {
                    // The full original address is percent-encoded into the file query parameter
                    // of the bundled pdf.js viewer page, which loads the document from there.
                    val viewerUrl = "file:///android_asset/pdfjs/web/viewer.html?file=${Uri.encode(url)}"
                    WebViewActivity.start(activity, viewerUrl, shouldScale = true, title = ResourceUtil.getString(R.string.pdf_file))
                } else {
                    WebViewActivity.start(activity, url, shouldScale = true)
                }
            }
        }
    }

    /**
     * Compares the scheme case-insensitively, so HTTPS addresses pass; a URI without a scheme
     * returns false at once.
     */
    private fun isWebScheme(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * js调用，开启新的一层页面
     */
    @JavascriptInterface
    fun open(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("open: $json")
        val param = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // Only url is read; it goes through ServerConfig.resolveHtmlPath, the resolver
        // feederMonitorDetail also uses, and opens in a new WebViewActivity on top of the current
        // one.
        param["url"]?.let {
            activity.runOnUiThread {
                WebViewActivity.start(activity, ServerConfig.resolveHtmlPath(it))
            }
        }
    }

    /**
     * js调用，退出当前页面
     */
    @JavascriptInterface
    fun back(param: String) {
        // Not throttled; the argument is ignored and the host activity finishes on every call.
        activity.finish()
    }

    /**
     * js调用，返回到根页面
     */
    @JavascriptInterface
    fun backToRoot(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        activity.runOnUiThread {
            // Only starts MainActivity; how the existing back stack is treated is up to
            // MainActivity.start.
            MainActivity.start(activity)
        }
    }

    /**
     * js调用，展示后任务列表页面
     */
    @JavascriptInterface
    fun homeToList(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        LogUtils.logWarn("homeToList: $json")
        // The JSON is mapped onto ChangeMainMenuEvent's own fields and posted as is; when fromJson
        // yields null, as for the JSON literal null, nothing is posted.
        val event = gson.fromJson<ChangeMainMenuEvent>(json, ChangeMainMenuEvent::class.java)
        event?.let {
            EventBusHolder.getBus().post(it)
        }
    }

    /**
     * js调用，token失效，需要重新登录
     */
    @JavascriptInterface
    fun invalidToken(param: String) {
        // Not throttled, so a token failure is always acted on; the logout runs on the UI thread.
        LogUtils.logWarn("invalidToken")
        activity.runOnUiThread {
            AppUtil.logout()
        }
    }

    /**
     * js调用，电商任务指派
     */
    @JavascriptInterface
    fun ECommerceTaskAssignDriver(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val param = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        param["taskId"]?.let {
            activity.runOnUiThread {
                DSAssignDriverActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，发用户中心信息
     */
    @JavascriptInterface
    fun menu(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(UserCenterEvent())
    }

    /**
     * js调用，报价审核列表
     */
    @JavascriptInterface
    fun approvalParams(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(ApproveParamsEvent())
    }

    /**
     * js调用，客户确认订单
     */
    @JavascriptInterface
    fun customerConfirmOrder(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        // The three customer order calls read customer_order_id and skip the launch when it is
        // absent.
        params["customer_order_id"]?.let {
            activity.runOnUiThread {
                ConfirmOrderActivity.start(activity, it)
            }
        }
    }

    /**
     * 通知订单列表筛选变化，更新 Tab
     */
    @JavascriptInterface
    fun customerOrderFilterChanged(json: String) {
        // No throttle: each filter change is deserialized into CustomerOrderFilterChangedEvent and
        // posted from the bridge thread as it arrives.
        val event = gson.fromJson(json, CustomerOrderFilterChangedEvent::class.java)
        EventBusHolder.getBus().post(event)
    }

    /**
     * 传递订单参数
     */
    @JavascriptInterface
    fun customerOrderParams(param: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        EventBusHolder.getBus().post(CustomerOrderParamsEvent())
    }

    /**
     * js调用，客户货物详情
     */
    @JavascriptInterface
    fun customerCargoDetail(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["customer_order_id"]?.let {
            activity.runOnUiThread {
                PrintOrderActivity.start(activity, it)
            }
        }
    }

    /**
     * js调用，客户订单指派司机
     */
    @JavascriptInterface
    fun customerAssignDriver(json: String) {
        if (!ClickThrottle.isNotRapidClick()) return
        val params = gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        params["customer_order_id"]?.let {
            activity.runOnUiThread {
                CustomerAssignDriverActivity.start(activity, it)
            }
        }
    }

    companion object

    /**
     * 加载进度框
     */
    private fun showActivityLoading() {
        // Every caller invokes this inside runOnUiThread and pairs it with hideLoading from
        // doFinally, so the indicator comes down however the fetch ends.
        if (activity is BaseActivity) {
            activity.showProgress()
        }
    }

    fun addDisposable(disposable: Disposable) {
        // Anything added here is cancelled by destroy. Once the container has been disposed,
        // CompositeDisposable disposes any newly added subscription at once, so a fetch started
        // after destroy is cancelled immediately.
        disposables.add(disposable)
    }

    fun destroy() {
        // The isDisposed check makes a second destroy a no-op; disposing also cancels in-flight
        // fetches, whose doFinally blocks then post hideLoading.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
