/*
 * Static helpers built on the application context from MyApplication: package and version lookups,
 * system services, an APK install intent, foreground and main-process checks, a cached market
 * channel read from manifest meta-data, and logout. Logout ties several utilities together in
 * order: it unbinds the push alias, finishes every activity known to ActivityTracker, clears
 * UserSession and then opens LoginActivity in a new task. The version lookups return -1 or an
 * empty string instead of throwing when the package cannot be found.
 */
package com.sytavio.admin.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.components.account.LoginActivity
import app.push.PushAliasHelper

object AppUtil {

    /**
     * Created on first use and bound to the main looper, so runnables posted to it run on the UI
     * thread whichever thread posts them.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun getAppPackageName(): String = MyApplication.getAppContext().packageName

    fun getAppResources(): Resources = MyApplication.getAppContext().resources

    fun getSystemService2(serviceName: String): Any =
        MyApplication.getAppContext().getSystemService(serviceName)

    fun getSystemService(serviceName: String): Any = getSystemService2(serviceName)

    /**
     * Gives -1 when the package name is blank or the lookup throws NameNotFoundException, and
     * otherwise the int versionCode field.
     */
    fun getVersionCode(): Int = with(MyApplication.getAppContext().packageName) {
        if (isNullOrBlank()) return -1
        try {
            with(
                MyApplication.getAppContext().packageManager.getPackageInfo(
                    MyApplication.getAppContext().packageName,
                    0
                )
            ) {
                this?.versionCode ?: -1
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.logError(e)
            -1
        }
    }

    /**
     * Gives an empty string on a blank name or a failed lookup, but can still give null when the
     * package has no versionName.
     */
    fun getVersionName(): String? = with(MyApplication.getAppContext().packageName) {
        if (isNullOrBlank()) return ""
        try {
            with(
                MyApplication.getAppContext().packageManager.getPackageInfo(
                    MyApplication.getAppContext().packageName,
                    0
                )
            ) {
                this?.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.logError(e)
            ""
        }
    }

    /**
     * 安装应用
     *
     * @param uri Uri对象
     */
    fun installApk(context: Context, uri: Uri) {
        // Uris with a null or blank path are ignored. The new-task flag lets a non-activity
        // context start the installer, and the read grant lets it open the content behind the uri.
        if (uri.path.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }


    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // True only when some process at IMPORTANCE_FOREGROUND lists this package in its pkgList.
        activityManager.runningAppProcesses.forEach { process ->
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                process.pkgList.forEach {
                    if (it == context.packageName) return true
                }
            }
        }
        return false
    }

    /**
     * 是否是主进程
     */
    fun isMainProcess(): Boolean {
        val activityManager =
            MyApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val processInfoList = (activityManager?.runningAppProcesses) ?: emptyList()
        val packageName = MyApplication.getAppContext().packageName
        val myPid = android.os.Process.myPid()
        // Only the process whose name equals the package name counts as main, and the pid check
        // limits the match to the calling process, so a process named "pkg:push" gets false.
        return processInfoList.find { processInfo ->
            processInfo.pid == myPid && packageName == processInfo.processName
        } != null
    }

    /**
     * 获取渠道
     */
    private var marketChannel: String = ""
    /**
     * A blank cache means the channel has not been loaded. A missing meta-data key stores "",
     * which stays blank, so the lookup repeats on the next call. Any exception, including null
     * metaData, stores "official", which then stays cached.
     */
    fun getMarketChannel(): String {
        return if (marketChannel.isBlank()) {
            try {
                val appInfo = MyApplication.getAppContext().packageManager.getApplicationInfo(
                    MyApplication.getAppContext().packageName,
                    PackageManager.GET_META_DATA
                )
                marketChannel =
                    appInfo.metaData.getString("BaiduMobAd_CHANNEL") ?: ""
            } catch (e: Exception) {
                LogUtils.logWarn("getMarketChannel Exception", e)
                marketChannel = "official"
            }
            LogUtils.logDebug("getMarketChannel=$marketChannel")
            marketChannel
        } else marketChannel
    }

    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    //退出登录
    fun logout() {
        // The context-level start of LoginActivity needs FLAG_ACTIVITY_NEW_TASK, because the
        // application context is not an activity.
        PushAliasHelper.unbindAlias(MyApplication.getAppContext())
        ActivityTracker.finishAll()
        UserSession.clear()
        MyApplication.getAppContext().startActivity(
            Intent(
                MyApplication.getAppContext(),
                LoginActivity::class.java
            )
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        )
    }
}
