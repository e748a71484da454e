/*
 * Shows an audit-info section, which is a titled list of approval nodes whose rows
 * ApproveNodeAdapter builds. The title, layout manager, adapter and padding are set once in init,
 * and each setNodes call then replaces the list's contents.
 */
package com.sytavio.admin.components.abnormal.view

import android.app.Activity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ScreenUtil
import com.sytavio.admin.components.approve.ApproveNodeAdapter
import com.sytavio.admin.components.approve.bean.ApproveNode
import app.ui.binding.SectionBinding

/**
 * 审核信息
 */
class AuditInfoView(context: Activity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The adapter is lazy, but init reads it when wiring the list, so it is built during
     * construction.
     */
    private val adapter: ApproveNodeAdapter by lazy { ApproveNodeAdapter(context) }

    init {
        val binding = SectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleText.setText(R.string.capacity_change_audit_info)
        binding.contentList.layoutManager = LinearLayoutManager(context)
        binding.contentList.adapter = adapter
        // Only the top padding changes; ScreenUtil converts 20dp to pixels for this screen.
        binding.contentList.updatePadding(
            top = ScreenUtil.dpToPx(20f)
        )
    }

    fun setNodes(list: List<ApproveNode>?): View {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        adapter.clearItems()
        // toMutableList hands the adapter its own copy; a null list stays null.
        adapter.addItems(list?.toMutableList())
        return this
    }
}
