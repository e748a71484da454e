/*
 * Groups small UI helpers: dp-to-pixel conversion passed through to ScreenUtil, hiding the soft
 * keyboard for a view's window, and running a task on the main thread.
 */
package com.sytavio.admin.common.utils

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    private val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    fun dpToPx(dp: Float): Int {
        return ScreenUtil.dpToPx(dp)
    }

    fun dp2px(dp: Float): Int = dpToPx(dp)

    fun hideKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val imm = AppUtil.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun runOnMainThread(run: Runnable) {
        // On the main thread the task runs synchronously before this returns; on any other thread
        // it is queued on AppUtil's main handler and runs later.
        if (isMainThread) {
            run.run()
        } else {
            AppUtil.mainHandler.post(run)
        }
    }
}
