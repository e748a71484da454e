/*
 * Shows a dialog anchored to the end edge of the screen, three quarters of the screen width and
 * full height, and callers add views into its content_zone. The layout is inflated only in
 * onCreate, which runs on the first show().
 */
package com.sytavio.admin.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ScreenUtil
import kotlin.math.roundToInt

class RightSlideDialog(context: Context) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    private lateinit var dialogView: View
    private lateinit var contentZone: LinearLayout
    private var canceledOnTouchOutside = true

    fun addContent(v: View) {
        // contentZone is set in onCreate, so the dialog is shown first; adding a view before that
        // would hit an uninitialised lateinit.
        if (!isShowing) {
            show()
        }
        contentZone.addView(v)
    }

    fun setOutsideTouchDismissible(dismissible: Boolean) {
        // This flag is read once, in onCreate, so it only applies when set before the first show.
        canceledOnTouchOutside = dismissible
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            with(window) {
                requestFeature(Window.FEATURE_NO_TITLE)
                setWindowAnimations(R.style.styleRightDialogAnimation)
                dialogView = View.inflate(getContext(), R.layout.dialog_right_slide, null)
                contentZone = dialogView.findViewById(R.id.content_zone)
                setContentView(dialogView)
                val lp = attributes
                // For example, a screen 1080 pixels wide gives a width of 810.
                lp.width = (ScreenUtil.getScreenWidth() * 0.75).roundToInt()
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.END
                lp.alpha = 1.0f
                attributes = lp
                onWindowAttributesChanged(lp)
            }
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

}
