package app.window2

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build

internal object MultiWindowChecker {

    /**
     * Check if input activity in multi-window mode.
     *
     * @param activity the [Activity] to check multi-window mode.
     * @return `true` if activity is in multi-window mode, `false` otherwise.
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun isInMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode
}
