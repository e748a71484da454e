/*
 * Shows a clear button beside a text field only while the field has text, and reserves 24dp of
 * right padding for it so typed text is not hidden under the button. All the work happens in
 * afterTextChanged, which runs after every edit.
 */
package com.sytavio.admin.components.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sytavio.admin.common.utils.ScreenUtil as DensityUtils

/**
 * 输入框有数据显示清除按钮 清除按钮和输入框绑定 否则有一部分文字会被按钮覆盖
 */
class ClearButtonTextWatcher(private val textView: TextView, private val clearImg: ImageView) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null editable counts as empty. In that case the button is hidden and the right padding
        // is set to 0, which drops any right padding the layout gave the field.
        if (editable?.toString().isNullOrEmpty()) {
            //Editext后面没有文字了显示提示文字全部显示
            textView.setPadding(
                textView.paddingLeft,
                textView.paddingTop,
                0,
                textView.paddingBottom //底部
            )
            clearImg.visibility = View.GONE
        } else {
            //Editext后面有文字了 给提示文字设置padding值 清除按钮显示
            textView.setPadding(
                textView.paddingLeft,
                textView.paddingTop,
                DensityUtils.dpToPx(24f),
                textView.paddingBottom //底部
            )
            clearImg.visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
