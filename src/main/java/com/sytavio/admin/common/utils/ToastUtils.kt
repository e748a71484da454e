/*
 * Shows toasts with a custom inflated layout, one at a time. Each public show call inflates
 * common_toast, sets its message text and posts the display 100 ms later on the main looper. When
 * the post runs, the previous toast is cancelled and replaced by a new one that holds that view,
 * duration, gravity and background. The styling fields are shared state that keeps its defaults,
 * since no code here changes them.
 */
package com.sytavio.admin.common.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.sytavio.admin.R
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil

object ToastUtils {


    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned only in showToast; cancel checks isInitialized because no toast may have been shown
     * yet.
     */
    private lateinit var sToast: Toast

    private var gravity: Int = Gravity.CENTER
    private var xOffset = -1
    private var yOffset = -1

    // 0xFEFFFFFF marks "no custom color"
    private var backgroundResId = -1
    private var backgroundColor = 0xFEFFFFFF.toInt()

    private var textColor = 0xFEFFFFFF.toInt()
    private var textSize = -1


    private fun inflateLayout(layoutId: Int): View {
        val inflater = MyApplication.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(layoutId, null)
    }

    private fun applyBackground() {
        // A background resource takes priority over a color. A color tints the view's existing
        // background with SRC_IN, and becomes the background only when the view has none.
        if (backgroundResId != -1) {
            sToast.view?.setBackgroundResource(backgroundResId)
        } else if (backgroundColor != 0xFEFFFFFF.toInt()) {
            val tv = sToast.view
            val background = tv?.background
            if (background != null) {
                background.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            } else if (tv != null) {
                tv.setBackground(ColorDrawable(backgroundColor))
            }
        }
    }

    private fun showResource(resId: Int, duration: Int) {
        makeToast(ResourceUtil.getString(resId), duration)
    }

    private fun makeToast(text: CharSequence, duration: Int) {
        val view = inflateLayout(R.layout.common_toast)
        view.findViewById<TextView>(R.id.message).text = text

        postShow(view, duration)
    }

    private fun postShow(view: View, duration: Int) {
        // Display is deferred 100 ms on the main handler, so the Toast is built on the main thread
        // and appears only after the caller returns.
        handler.postDelayed({ showToast(view, duration) }, 100.toLong())
    }

    private fun showToast(view: View, duration: Int) {
        cancel()
        sToast = Toast(MyApplication.getAppContext())
        sToast.view = view
        sToast.duration = duration
        // gravity defaults to CENTER rather than -1, so this branch runs by default and applies
        // CENTER with offsets -1 and -1.
        if (gravity != -1 || xOffset != -1 || yOffset != -1) {
            sToast.setGravity(gravity, xOffset, yOffset)
        }
        applyBackground()
        show()
    }

    private fun show() {
        sToast.show()
    }

    fun cancel() {
        if (::sToast.isInitialized) {
            sToast.cancel()
        }
    }

    fun showLong(text: CharSequence?) {
        // A null text shows the literal string "null" instead of failing.
        makeToast(text ?: "null", Toast.LENGTH_LONG)
    }

    fun showLongText(format: String) {
        makeToast(format, Toast.LENGTH_LONG)
    }

    fun showShortResource(resId: Int) {
        showResource(resId, Toast.LENGTH_SHORT)
    }

    fun showShort(text: CharSequence?) {
        makeToast(text ?: "null", Toast.LENGTH_SHORT)
    }

    fun showShortText(text: String) {
        makeToast(text, Toast.LENGTH_SHORT)
    }

    // Other names callers use for showShortResource and showShortText.
    fun showResource(resId: Int) = showShortResource(resId)

    fun show(resId: Int) = showShortResource(resId)

    fun showShortToast(resId: Int) = showShortResource(resId)

    fun showText(text: String) = showShortText(text)

}
