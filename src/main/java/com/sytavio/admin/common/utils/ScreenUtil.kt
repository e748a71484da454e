/*
 * Caches the default display's width, height and density, which initScreenMetrics fills in. Until
 * that runs all three stay 0, so dpToPx returns 0 for any input.
 */
package com.sytavio.admin.common.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtil {

    var screenWidth: Int = 0
        @JvmName("screenWidth") get
        private set

    fun getScreenWidth(): Int = screenWidth
    var screenHeight: Int = 0
        private set
    private var density: Float = 0.toFloat()

    fun initScreenMetrics(context: Context?) {
        if (context == null) return
        val displayMetrics = DisplayMetrics()
        val windowService = context.getSystemService(Context.WINDOW_SERVICE)
        (windowService as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        density = displayMetrics.density
    }

    fun dpToPx(f: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 is
        // 27.5 + 0.5, which gives 28 px.
        return (f * density + 0.5f).toInt()
    }
}
