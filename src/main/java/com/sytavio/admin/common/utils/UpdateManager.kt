/*
 * Checks the server for a newer app version, asks the user and then downloads and installs the
 * APK. checkForUpdate throttles requests and passes the response to UpdateObserver. UpdateObserver
 * prompts only when MainActivity is the bottom activity and the top activity is still alive.
 * promptUpdate then holds back non-forced prompts using a stored timestamp and shows the dialog.
 * Confirming starts downloadApk, whose DownloadProgressListener shows progress, installs on
 * success and falls back to a browser dialog on failure.
 */
package com.sytavio.admin.common.utils

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import api.AppUpdateService
import com.sytavio.admin.R
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.main.MainActivity
import com.sytavio.admin.components.main.model.bean.UpdateBean
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.FileDownloader
import com.sytavio.admin.net.ServiceCache as ServerApis
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * App自动更新工具
 */
object UpdateManager {
    /**
     * Set only when a successful response passes the activity checks, so canPrompt refuses checks
     * for 60 seconds after that, while ignored responses leave it unchanged.
     */
    private var lastCheckTime: Long = 0
    /**
     * Set before the request and cleared only in UpdateObserver.onComplete, so a check that
     * overlaps one already in flight is skipped.
     */
    private val requesting = AtomicBoolean(false)
    /**
     * True from just before the update dialog is shown until it is dismissed, and while it is true
     * canPrompt refuses new checks.
     */
    private var isUpdating: Boolean = false

    /**
     * Synchronized together with the requesting flag, this stops two callers from both passing the
     * check and starting two requests.
     */
    @Synchronized
    fun checkForUpdate() {
        if (!canPrompt()) return
        if (requesting.get()) return

        requesting.set(true)
        val appUpdateService = ServerApis.requireService(AppUpdateService::class.java)
        appUpdateService.checkUpdate()
                .compose(RxSchedulers.schedulerTransformer())
                .subscribe(UpdateObserver())
    }


    /**
     * 显示更新对话框
     *
     * @param features         更新说明
     * @param isForceUpdate    是否强制更新
     * @param cancelListener   取消的事件
     * @param confirmListener  确定的事件
     * @param dismissListener  Dialog 关闭的事件
     */
    fun showUpdateDialog(
            activity: Activity,
            features: String,
            isForceUpdate: Boolean,
            cancelListener: DialogInterface.OnClickListener?,
            confirmListener: DialogInterface.OnClickListener?,
            dismissListener: DialogInterface.OnDismissListener
    ) {
        val dialog = Dialog(activity, R.style.CommonDialog)
        dialog.setContentView(R.layout.dialog_update)
        // Not cancelable, so back presses and outside taps can't close it and only the two buttons
        // dismiss it.
        dialog.setCancelable(false)
        dialog.setOnDismissListener(dismissListener)

        val updateTv: TextView = dialog.findViewById(R.id.update_tv)
        val btnCancel: Button = dialog.findViewById(R.id.btn_cancel)
        val btnConfirm: Button = dialog.findViewById(R.id.btn_confirm)
        updateTv.text = features
        // For forced updates the cancel button reads as exit, and the cancel listener from
        // promptUpdate then finishes all activities.
        btnCancel.setText(if (isForceUpdate) R.string.exit_app else R.string.not_update)
        btnConfirm.setText(R.string.update_now)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            cancelListener?.onClick(dialog, 0)
        }
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            confirmListener?.onClick(dialog, 0)
        }

        dialog.show()
    }

    /**
     * Android Q及以上，下载apk到公共的Download目录
     * 否则下载apk到应用私有的外部文件目录
     *
     * @param activity 上下文
     * @param url      下载地址
     */
    fun downloadApk(activity: Activity, url: String) {
        val packageName = activity.packageName
        // The app name is the package name after its first dot, so com.example.app gives
        // example.app and the file example.app.apk.
        val appName = packageName.substring(packageName.indexOf('.') + 1)
        val fileName = "$appName.apk"
        val fileUri: Uri
        if (AppUtil.isAndroidQOrLater()) {
            fileUri = createDownloadUri(fileName)
        } else {
            val file = File(activity.getExternalFilesDir(""), fileName)
            // Removes any earlier download so the new file starts fresh at the same path.
            if (file.exists()) {
                file.delete()
            }
            fileUri = Uri.fromFile(file)
        }
        try {
            FileDownloader.downloadFile(url, fileUri, DownloadProgressListener(activity, url))
        } catch (e: Exception) {
            LogUtils.logInfo("--Exception--")
            LogUtils.logError(e)
            showBrowserFallbackDialog(activity, url)
        }
    }

    private fun createDownloadUri(fileName: String): Uri {
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val contentResolver = MyApplication.appContext.contentResolver
        // 删除已存在的旧文件
        val projection = arrayOf(MediaStore.Downloads._ID)
        val index = fileName.indexOf('.')
        val selection: String
        val selectionArgs: Array<String>
        if (index > 0) {
            val name = fileName.substring(0, index)
            val extension = fileName.substring(index)
            selection = MediaStore.Downloads.DISPLAY_NAME + " like ?"
            // For example.app.apk this gives the pattern example%.app.apk%, so names with extra
            // text after the first part or after the extension also match and are deleted.
            selectionArgs = arrayOf("$name%$extension%")
        } else {
            selection = MediaStore.Downloads.DISPLAY_NAME + " like ?"
            selectionArgs = arrayOf(fileName)
        }
        val cursor = contentResolver.query(collection, projection, selection, selectionArgs, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val deleteUri = ContentUris.withAppendedId(collection, id)
                // 删除旧文件
                contentResolver.delete(deleteUri, null, null)
            }
            cursor.close()
        }
        // 创建新文件空壳，提前占位，供下载库使用
        val newFileValues = ContentValues()
        newFileValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
        newFileValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/wlst")
        var fileUri = contentResolver.insert(collection, newFileValues)
        // insert can return null, and in that case Uri.EMPTY is passed on to the downloader.
        if (fileUri == null) {
            fileUri = Uri.EMPTY
        }
        return fileUri
    }


    /**
     * Both buttons finish all activities, and the positive one first opens the download url with
     * an ACTION_VIEW intent.
     */
    private fun showBrowserFallbackDialog(activity: Activity, url: String) {
        MessageDialog.Builder(activity)
                .setTitle3(R.string.common_hint)
                .setMessage(R.string.download_failure)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    ActivityTracker.finishAll()
                }
                .setPositiveButton(R.string.common_try) { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    ActivityTracker.finishAll()
                }
                .show()
    }

    private fun promptUpdate(activity: Activity, bean: UpdateBean) {
        // 用户手动关闭后，检查更新不会自动弹出，8小时以上会弹出更新对话框(强制更新除外)
        val isForceUpdate = bean.updateType == 3
        if (!isForceUpdate) {
            val interval = System.currentTimeMillis() - getLastPromptTime()
            // Only updateType 3 skips this wait, and 8 * 60 * 60 * 1000 gives 28,800,000 ms since
            // the last saved prompt time.
            if (interval < 8 * 60 * 60 * 1000) {
                return
            }
        }
        isUpdating = true
        // The time is saved when the dialog is shown, so the 8 hours count from display, not from
        // when it is closed.
        saveLastPromptTime()

        showUpdateDialog(activity, bean.desc, isForceUpdate, { _, _ ->
            if (isForceUpdate) {
                ActivityTracker.finishAll()
            }
        }, { _, _ ->
            downloadApk(activity, bean.uri)
        }) { isUpdating = false }
    }

    private fun getLastPromptTime(): Long {
        // When the default 0 is returned, the interval is the full current time, so the first
        // non-forced prompt passes the check.
        return SpUtil.getLong2("last_update_prompt_time", 0)
    }

    private fun saveLastPromptTime() {
        SpUtil.putLong("last_update_prompt_time", System.currentTimeMillis())
    }

    private fun canPrompt(): Boolean {
        // Both limits must pass: at least 60,000 ms since the last handled response and no update
        // dialog open.
        if (System.currentTimeMillis() - lastCheckTime < 60 * 1000) {
            return false
        }
        return !isUpdating
    }

    class UpdateObserver : ResponseCallback<UpdateBean>() {
        override fun onError(e: ResponseException) {
            LogUtils.logError(e)
        }

        override fun onComplete() {
            requesting.set(false)
        }

        override fun onSuccess(responseData: ResponseData<UpdateBean>) {
            val bean = responseData.data
            // A null payload or updateType 1 returns here and leaves lastCheckTime unchanged.
            if (bean == null || bean.updateType == 1) return
            val bottomActivity = ActivityTracker.bottomActivity
            val homeCls = MainActivity::class.java
            // When the bottom activity is null, null is compared with the name, and that also
            // returns early.
            if (!TextUtils.equals(bottomActivity?.javaClass?.name, homeCls.name)) {
                return
            }
            val topActivity = ActivityTracker.currentActivity
            if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing) {
                return
            }
            // Recorded only once a prompt will be tried, and this starts the 60-second window in
            // canPrompt.
            lastCheckTime = System.currentTimeMillis()

            promptUpdate(topActivity, bean)
        }
    }


    class DownloadProgressListener(
            private val activity: Activity,
            private val url: String
    ) : FileDownloader.DownloadListener {

        /**
         * Created on the first progress event and cleared again on success or failure.
         */
        private var progressDialog: ProgressDialog? = null

        private fun dismissProgress() {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            progressDialog = null
        }

        private fun showProgress(progress: Int) {
            val message = ResourceUtils.getFormattedString(R.string.downloading_format, progress)
            progressDialog?.apply {
                setMessage(message)
            } ?: run {
                // Indeterminate and not cancelable, so the user can't close it while the download
                // runs.
                progressDialog = ProgressDialog.show(activity, null, message, true, false)
            }
        }

        override fun onDownloadProgress(progress: Int) {
            // Each callback posts its work through KeyboardUtils.runOnMainThread because it
            // touches dialogs and activities.
            KeyboardUtils.runOnMainThread(Runnable {
                showProgress(progress)
            })
        }

        override fun onDownloadSuccess(uri: Uri) {
            KeyboardUtils.runOnMainThread(Runnable {
                dismissProgress()
                AppUtil.installApk(activity, uri)
                // After the APK is handed to the installer, every tracked activity is finished.
                ActivityTracker.finishAll()
            })
        }

        override fun onDownloadFailed(error: String) {
            KeyboardUtils.runOnMainThread(Runnable {
                dismissProgress()
                showBrowserFallbackDialog(activity, url)
            })
        }
    }

}
