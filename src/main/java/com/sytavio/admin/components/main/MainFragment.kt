/*
 * Base for WebView pages that adds a visibility hook, event registration and shared picker
 * dialogs. onResume calls onVisible only when the fragment is not hidden. EventBus registration
 * spans onStart to onStop, and the lazily built suggestView is released on destroy.
 */
package com.sytavio.admin.components.main

import android.widget.TextView
import app.config.DateFormats
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import com.sytavio.admin.components.common.webview.WebViewFragment
import com.sytavio.admin.components.suggest.SuggestView
import org.greenrobot.eventbus.EventBus

abstract class MainFragment : WebViewFragment() {
    // 建议
    protected val suggestView by lazy { SuggestView() }
    // 传参
    protected var params: Map<String, Any?> = emptyMap()

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onVisible()
        }
    }

    /** 对用户可见 */
    open fun onVisible() {}

    override fun onStart() {
        super.onStart()
        // MainFragment declares no @Subscribe method, so each subclass needs at least one or
        // EventBus registration fails.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        // Touching the lazy property here creates a SuggestView even if the page never used it,
        // then releases it before super runs.
        suggestView.release()
        super.onDestroy()
    }

    // 日期选择
    protected fun showDatePickerDialog(title: String, tv: TextView) {
        requireContext().showSingleDatePickerDialog(
            title = title,
            type = booleanArrayOf(true, true, true, false, false, false)
        ) {
            // The picked date is formatted with DateFormats.dateFormat and written straight into
            // tv.
            tv.text = DateFormats.dateFormat.format(it)
        }
    }

    /** 显示列表弹框 */
    fun showSelectDialog(data: List<PairBean>, onSelect: (Int) -> Unit) {
        requireContext().showPairListDialog(data, onSelect = onSelect)
    }
}
