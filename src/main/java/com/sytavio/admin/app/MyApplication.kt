/*
 * Keeps one process-wide Context in the companion and, on startup, sets up screen metrics, a
 * StrictMode VM policy, activity lifecycle tracking and Flutter initialization. The context is
 * lateinit, so reading it through any of its three accessors before onCreate runs throws
 * UninitializedPropertyAccessException.
 */
package com.sytavio.admin.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.StrictMode
import com.sytavio.admin.common.utils.ActivityTracker
import com.sytavio.admin.common.utils.ScreenUtil
import io.flutter.view.FlutterMain

class MyApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set

        // The other call forms of context: getAppContext() (Kotlin, and Java through Companion) and appContext.
        fun getAppContext(): Context = context

        val appContext: Context
            @JvmName("appContext") get() = context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        initStrictMode()
        registerActivityLifecycleCallbacks(ActivityTracker)
        FlutterMain.startInitialization(applicationContext)
    }

    private fun initStrictMode() {
        ScreenUtil.initScreenMetrics(this)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }
}
