/*
 * Shows a change-record section, which is a titled list whose rows OrderInfoAdapter builds from a
 * detail's order info entries. The section is inflated and its list wired to the adapter once in
 * init, and setRecords then refills the list.
 */
package com.sytavio.admin.components.abnormal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytavio.admin.R
import com.sytavio.admin.components.abnormal.adapter.OrderInfoAdapter
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import app.ui.binding.SectionBinding

/**
 * 变更记录
 */
class ChangeRecordView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val adapter: OrderInfoAdapter by lazy { OrderInfoAdapter(context) }

    init {
        val binding = SectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleText.setText(R.string.change_record_title)
        binding.contentList.layoutManager = LinearLayoutManager(context)
        binding.contentList.adapter = adapter
    }

    /**
     * Clears before adding, so a second call replaces the rows instead of appending to them; the
     * list is passed on as given, including null.
     */
    fun setRecords(list: List<AbnormalDetail.OrderInfo>?): View {
        adapter.clearItems()
        adapter.addItems(list)
        return this
    }
}
