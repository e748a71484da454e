/*
 * Shows a point-record section, which is a titled list of a detail's points filled by
 * AbnormalPointAdapter. The showPhoto callback takes a list of strings and is handed to the
 * adapter when the adapter is created. The section is wired once in init, and setPoints refills
 * the list on each call.
 */
package com.sytavio.admin.components.abnormal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ScreenUtil
import com.sytavio.admin.components.abnormal.adapter.AbnormalPointAdapter
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import app.ui.binding.SectionBinding

/**
 * 点位信息
 */
class WaybillRecordView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val showPhoto: (List<String>) -> Unit
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * showPhoto has no default and comes after the defaulted parameters, so every caller must pass
     * it, by name if the caller skips the others.
     */
    private val adapter: AbnormalPointAdapter by lazy { AbnormalPointAdapter(context, showPhoto) }

    init {
        val binding = SectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleText.setText(R.string.abnormal_point_record_title)
        binding.contentList.layoutManager = LinearLayoutManager(context)
        binding.contentList.adapter = adapter
        // The top padding is 12dp, converted to pixels.
        binding.contentList.updatePadding(top = ScreenUtil.dpToPx(12f))
    }

    fun setPoints(list: List<AbnormalDetail.Point>?): View {
        adapter.clearItems()
        adapter.addItems(list)
        return this
    }
}
