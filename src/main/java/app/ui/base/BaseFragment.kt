/*
 * Base for fragments. It calls setupViews once the view exists, reports page start and end to
 * AnalyticsTracker, and handles permission results the same way as BaseActivity. Page visibility
 * is tracked through resume, pause and hidden changes. The reported flag pairs each reported start
 * with exactly one end.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.uber.autodispose.AutoDisposeConverter
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import app.analytics.AnalyticsTracker
import app.permission.PermissionHelper
import pub.devrel.easypermissions.AppSettingsDialog

/**
 * fragment基类
 */
abstract class BaseFragment : Fragment(),
    PermissionHelper.PermissionCallbacks {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so subclasses can look up views from the created view.
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        reportPageEnter()
    }

    override fun onPause() {
        super.onPause()
        reportPageExit()
    }

    /**
     * Fragments switched by show and hide don't get onResume or onPause, so hidden changes report
     * too.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //上报
        if(hidden){
            reportPageExit()
        }else{
            reportPageEnter()
        }
    }

    /**
     * 上报统计进入
     */
    private fun reportPageEnter() {
        // Both onResume and showing call this. The flag and the resumed and visible checks keep a
        // page from starting twice. A hidden fragment that resumes reports nothing until it is
        // shown.
        if (!reported && isResumed && !isHidden) {
            AnalyticsTracker.trackPageStart(context, javaClass.simpleName)
            reported = true
        }
    }

    /**
     * 上报统计退出
     */
    private fun reportPageExit() {
        // Ending only after a start keeps calls paired: pausing a fragment that is already hidden
        // reports nothing extra.
        if (reported) {
            AnalyticsTracker.trackPageEnd(context, javaClass.simpleName)
            reported = false
        }
    }

    abstract fun setupViews()

    protected fun <T> bindLifecycle(): AutoDisposeConverter<T> {
        return RxUtil.autoDispose(this)
    }

    /**
     * True between a reported page start and its matching end.
     */
    private var reported = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //把结果转发到PermissionHelper
        PermissionHelper.onRequestPermissionsResult(
            requestCode, permissions, grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtils.d("EasyPermissions", "获取成功的权限${perms}")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val buffer = StringBuffer()
        for (s in perms) {
            buffer.append(s).append("\n")
        }
        // Strips the trailing newline left by the loop above.
        buffer.replace(buffer.length - 1, buffer.length, "")
        //是否是永久拒绝
        if (PermissionHelper.isPermanentlyDeniedForFragment(this, perms)) {
            // As in BaseActivity, only a permanent denial shows the toast and the settings dialog.
            // The check uses PermissionHelper's fragment variant.
            Toast.makeText(activity, "已拒绝权限${buffer}并不再询问", Toast.LENGTH_SHORT).show()

            AppSettingsDialog.Builder(this)
                .setRationale("此功能需要${buffer}权限，否则无法正常使用，是否打开设置")
                .setPositiveButton("好")
                .setNegativeButton("不行")
                .build()
                .show()
        }
    }
}
