/*
 * Answers method calls that Flutter sends over the channel it is registered on, routing each
 * method name in onMethodCall to a private helper. The helpers act on whichever activity
 * ActivityTracker reports as current, and one shared instance serves every engine that registers
 * it.
 */
package app.flutter

import android.content.Intent
import com.google.gson.Gson
import com.sytavio.admin.common.utils.ActivityTracker
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.view.PickPhotoActivity
import com.sytavio.admin.components.bidding.CreateBiddingActivity
import com.sytavio.admin.components.main.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.sytavio.admin.net.RetrofitManager

class NativeMethodHandler private constructor() : MethodChannel.MethodCallHandler {

    companion object {
        private val instance = NativeMethodHandler()

        fun getInstance(): NativeMethodHandler {
            return instance
        }
    }

    /**
     * Replies SUCCESS even when no activity is current and nothing is finished.
     */
    private fun closeActivity(result: MethodChannel.Result) {
        val activity = ActivityTracker.getCurrentActivity()
        if (activity != null) {
            activity.finish()
        }
        result.success("SUCCESS")
    }

    /**
     * The headers value is sent as is, so the channel codec must be able to encode its type.
     */
    private fun getHttpHeaders(result: MethodChannel.Result) {
        result.success(RetrofitManager.commonHeaders)
    }

    /**
     * Replies with JSON text, not a map; a missing user or permission serialises through Gson to
     * the string null.
     */
    private fun getUserPermissions(result: MethodChannel.Result) {
        val s = Gson().toJson(UserSession.getUserInfo()?.permission)
        LogUtils.logInfo("permission = $s")
        result.success(s)
    }

    /**
     * Arguments absent from the call come back as null and are passed on unchanged.
     */
    private fun openCreateBiddingActivity(call: MethodCall, result: MethodChannel.Result) {
        val biddingId = call.argument<String>("biddingId")
        val biddingLineId = call.argument<String>("biddingLineId")
        val operationType = call.argument<Int>("operationType")

        Intent(ActivityTracker.getCurrentActivity(), MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityTracker.getCurrentActivity()?.startActivity(this)
        }
        // With no current activity, the !! throws NullPointerException and no reply is sent.
        CreateBiddingActivity.start(ActivityTracker.getCurrentActivity()!!, biddingId, biddingLineId, operationType)
        result.success("SUCCESS")
    }

    /**
     * The caller gets its null reply right after the picker starts, not after a photo is chosen.
     */
    private fun pickPhoto() {
        val options = PickPhotoActivity.Options.Builder().setFolder("receipt").build()
        PickPhotoActivity.start(ActivityTracker.getCurrentActivity()!!, options, 1)
    }

    /**
     * 展示toast
     */
    private fun showToast(call: MethodCall) {
        // A missing msg argument reaches ToastUtils as null.
        val msg = call.argument<String>("msg")
        LogUtils.logInfo("showToast-msg = $msg")
        ToastUtils.showShort(msg)
    }

    /**
     * Unknown method names are answered with notImplemented. showToast and pickPhoto reply null
     * once they have run.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "showToast" -> {
                showToast(call)
                result.success(null)
            }
            "openCreateBiddingActivity" -> {
                openCreateBiddingActivity(call, result)
            }
            "pickPhoto" -> {
                pickPhoto()
                result.success(null)
            }
            "userPermissions" -> {
                getUserPermissions(result)
            }
            "closeActivity" -> {
                closeActivity(result)
            }
            "getHttpHeaders" -> {
                getHttpHeaders(result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
