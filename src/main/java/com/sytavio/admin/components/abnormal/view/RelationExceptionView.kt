/*
 * Shows a related-exceptions section, which is a titled vertical list filled by
 * RelationExceptionAdapter. The section is inflated and its list wired to the adapter once in
 * init, and setExceptions is then called with each new list.
 */
package com.sytavio.admin.components.abnormal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytavio.admin.R
import com.sytavio.admin.components.abnormal.adapter.RelationExceptionAdapter
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import app.ui.binding.SectionBinding

/**
 * 关联异常
 */
class RelationExceptionView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * The adapter is lazy, but init reads it first, so it is built during construction.
     */
    private val adapter: RelationExceptionAdapter by lazy { RelationExceptionAdapter(context) }

    init {

        val binding = SectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleText.setText(R.string.abnormal_relation_abnormal)
        binding.contentList.layoutManager = LinearLayoutManager(context)
        binding.contentList.adapter = adapter
    }

    fun setExceptions(list: List<AbnormalDetail.RelationException>?): View {
        // Clearing first makes repeated calls replace the rows.
        adapter.clearItems()
        adapter.addItems(list)
        return this
    }
}
