/*
 * Keeps a record of the app's live activities by acting as the Application's activity lifecycle
 * callbacks, so it only sees events after it has been registered. Each created activity is
 * appended to a list and removed when it is destroyed, which makes index 0 the oldest one still
 * alive. The most recently resumed activity is held through a weak reference. Callers read the
 * current activity, the bottom activity or the whole list, and finishAll asks every tracked
 * activity to finish.
 */
package com.sytavio.admin.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Collections

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    //存储activity的list
    private val activityStack = arrayListOf<Activity>()
    //存储当前界面的Activity
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * The reference is replaced only on resume, so this keeps returning the last resumed activity
     * until it is garbage collected, and null before any resume.
     */
    fun getCurrentActivity() = currentActivityRef?.get()

    fun getBottomActivity() = if (activityStack.isNotEmpty()) activityStack[0] else null

    /**
     * A read-only view over the live list rather than a copy, so it reflects later adds and
     * removes.
     */
    fun getActivities(): List<Activity> = Collections.unmodifiableList(activityStack)

    // Property forms of the three getters above, as some callers read them.
    val currentActivity: Activity?
        @JvmName("currentActivity") get() = getCurrentActivity()
    val bottomActivity: Activity?
        @JvmName("bottomActivity") get() = getBottomActivity()
    val activities: List<Activity>
        @JvmName("activities") get() = getActivities()

    fun finishAll() {
        // finish only schedules destruction, so entries leave the list later in
        // onActivityDestroyed rather than during this loop.
        activityStack.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.logInfo("onActivityCreated--${activity.componentName}")
        synchronized(activityStack) { activityStack.add(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.logInfo("onActivityStarted--${activity.componentName}")
    }

    override fun onActivityResumed(activity: Activity) {
        // A weak reference, so holding the current activity here does not keep it in memory after
        // it goes away.
        currentActivityRef = WeakReference(activity)
        LogUtils.logInfo("onActivityResumed--${activity.componentName}")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.logInfo("onActivityPaused--${activity.componentName}")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.logInfo("onActivityStopped--${activity.componentName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils.logInfo("onActivitySaveInstanceState--${activity.componentName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.logInfo("onActivityDestroyed--${activity.componentName}")
        synchronized(activityStack) { activityStack.remove(activity) }
    }
}
