/*
 * Shared base for the app's activities. onCreate sets up the status bar and creates the loading
 * dialog. Each setContentView call then finds the optional title, back and message views by id and
 * wires their clicks to goBack and onRetry. Until setContentView has run, setTitle and the message
 * methods do nothing. Permission results go to PermissionHelper, with this activity passed as the
 * receiver for onPermissionsGranted and onPermissionsDenied.
 */
package app.ui.base

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionHelper
import com.gyf.immersionbar.ImmersionBar
import com.uber.autodispose.AutoDisposeConverter
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.common.widget.LoadingDialog
import com.sytavio.admin.common.widget.MessageDialog
import pub.devrel.easypermissions.AppSettingsDialog

/**
 * 基础Activity，包含toolbar等通用处理
 */
abstract class BaseActivity : AppCompatActivity() , PermissionHelper.PermissionCallbacks,
    MessageView {
    /**
     * lateinit because it needs a created Activity context. It is assigned in onCreate, so
     * showProgress and hideProgress check isInitialized before using it.
     */
    private lateinit var progressDialog: LoadingDialog
    //标题
    private var titleText: TextView? = null
    //返回按钮文字
    private var backText: TextView? = null
    //返回按钮图片
    private var backIcon: ImageView? = null

    //消息显示的文字view
    private var messageText: TextView? = null
    //消息显示的图片view
    private var messageImage: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            //默认状态栏字体颜色为黑色
            .statusBarColor(R.color.color_white)//状态栏颜色
            .init()
        progressDialog = LoadingDialog(this)
    }

    /**
     * Writes into the layout's title_text view, not the window title. It does nothing when the
     * layout has no such view.
     */
    override fun setTitle(titleId: Int) {
        titleText?.text = getString(titleId)
    }

    /**
     * Open so pages can intercept back. Both back_text and back_icon route here.
     */
    open fun goBack() {
        onBackPressed()
    }

    override fun setTitle(title: CharSequence?) {
        titleText?.text = title
    }

    /**
     * Rebinding after every setContentView keeps the cached views pointing at the current layout.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        bindViews()
    }

    /**
     * Empty hook, called when the message text or image is tapped. Override it to reload.
     */
    open fun onRetry(){
        //点击消息view时调用
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        bindViews()
    }

    /**
     * 根据layout绑定view
     */
    private fun bindViews() {
        // findViewById returns null for ids the layout lacks, so every field stays nullable and
        // every later use goes through ?.
        titleText = findViewById(R.id.title_text)
        backText = findViewById(R.id.back_text)
        backIcon = findViewById(R.id.back_icon)
        messageText = findViewById(R.id.message_text)
        messageImage = findViewById(R.id.message_image)
        backText?.setOnClickListener { goBack() }
        backIcon?.setOnClickListener { goBack()}
        messageText?.setOnClickListener {
            onRetry()
        }
        messageImage?.setOnClickListener { onRetry() }
    }

    override fun showProgress() {
        // Skips when the dialog is already visible, so repeated calls don't show it twice. It also
        // skips when called before onCreate has created the dialog.
        if (::progressDialog.isInitialized && !progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    override fun hideProgress() {
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showTextRes(r: Int) {
        showText(getString(r))
    }

    /**
     * Text and image share one message slot: showing one sets the other to GONE.
     */
    fun showText(text: CharSequence) {
        messageText?.text = text
        messageText?.visibility = View.VISIBLE
        messageImage?.visibility = View.GONE
    }

    fun showImage(drawable: Drawable) {
        messageImage?.setImageDrawable(drawable)
        messageImage?.visibility = View.VISIBLE
        messageText?.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes this activity as the receiver for the granted and denied callbacks.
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
        // Joins the permission names, one per line, for the toast and the rationale text.
        val buffer = StringBuffer()
        for (s in perms) {
            buffer.append(s).append("\n")
        }
        // Drops the final newline: for [CAMERA, RECORD_AUDIO] the buffer "CAMERA\nRECORD_AUDIO\n"
        // becomes "CAMERA\nRECORD_AUDIO".
        buffer.replace(buffer.length - 1, buffer.length, "")
        //是否是永久拒绝
        if (PermissionHelper.isPermanentlyDenied(this, perms)) {
            // Only a permanent denial gets feedback: a toast plus the EasyPermissions dialog that
            // offers to open the app's settings. An ordinary denial shows nothing.
            Toast.makeText(this, "已拒绝权限${buffer}并不再询问", Toast.LENGTH_SHORT).show()

            AppSettingsDialog.Builder(this)
                .setRationale("此功能需要${buffer}权限，否则无法正常使用，是否打开设置")
                .setPositiveButton("好")
                .setNegativeButton("不行")
                .build()
                .show()
        }
    }

    /**
     * 显示信息对话框
     */
    fun showConfirmDialog(
        msg: String?,
        cancelClick: DialogInterface.OnClickListener?,
        confirmClick: DialogInterface.OnClickListener
    ) {
        // A null or empty msg falls back to default_confirm_message. cancelClick may be null, and
        // touching outside does not dismiss the dialog.
        MessageDialog.Builder(this)
            .setMessage(if (msg.isNullOrEmpty()) getString(R.string.default_confirm_message) else msg)
            .setNegativeButton(R.string.cancel, cancelClick)
            .setPositiveButton(R.string.ok, confirmClick)
            .setCancelableOnTouchOutside(false)
            .show()
    }

    /**
     * Open generic converter from RxSchedulers.autoDispose, bound to this activity, for tying Rx
     * subscriptions to its lifecycle.
     */
    open fun <T> bindLifecycle(): AutoDisposeConverter<T> {
        return RxUtil.autoDispose(this)
    }

}
