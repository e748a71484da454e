/*
 * Shows a message popup below an anchor view and dims the host activity's window while it is open.
 * Each showPopup call builds a new PopupWindow, stores it in the shared popupWindow field and puts
 * the message into the inflated layout. Dimming to 0.8 is applied after the popup is shown, and
 * only the dismiss listener sets the alpha back to 1 and clears the field.
 */
package com.sytavio.admin.common.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.sytavio.admin.R

/**
 * 弹窗工具类
 */
object PopupHelper {
    /**
     * Holds only the most recently shown popup and is reset to null when that popup is dismissed.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 显示弹窗
     *
     * @param context 所在的Activity
     * @param anchor  弹窗的锚点View
     * @param msg     内容
     */
    fun showPopup(context: Activity, anchor: View, msg: SpannableString) {
        run {
            val popView = View.inflate(context, R.layout.layout_shop_favourable_service, null)
            popupWindow = PopupWindow(context)
            popupWindow!!.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.popup_bg)))
            popupWindow!!.contentView = popView
            // Focusable together with outside-touchable lets an outside tap close the popup, which
            // runs the dismiss listener.
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = true

            popupWindow!!.setOnDismissListener {
                val lp = context.window.attributes
                lp.alpha = 1f
                context.window.attributes = lp
                popupWindow = null
            }

            // A back key press on the content view dismisses the popup and is consumed, while any
            // other key is passed on.
            popView.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow!!.dismiss()
                    return@setOnKeyListener true
                }
                false
            }

            val tvGoods = popView.findViewById<TextView>(R.id.tv_msg)
            tvGoods.text = msg
        }
        val attrs = context.window.attributes
        // Moves the popup 107 dp to the left, using ScreenUtil's density, so at density 2.0 the
        // offset is -214 px.
        val xOff = -ScreenUtil.dpToPx(107f)
        popupWindow!!.showAsDropDown(anchor, xOff, 0, Gravity.START)
        attrs.alpha = 0.8f
        context.window.attributes = attrs
    }
}
