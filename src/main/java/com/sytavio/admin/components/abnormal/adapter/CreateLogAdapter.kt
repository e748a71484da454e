/*
 * Lists the creation log entries of an abnormal detail, one stats row per entry. The holder is an
 * inner class, so it reaches the adapter's showPhoto callback through its enclosing adapter. bind
 * connects the photo label to that callback only when an entry has images. Taps pass through
 * ClickThrottle before the image URLs are handed over.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.StatsBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class CreateLogAdapter(
    context: Context,
    data: List<AbnormalDetail.CreateLog>,
    val showPhoto: (photos: List<String>) -> Unit
) : BaseListAdapter<AbnormalDetail.CreateLog, CreateLogAdapter.CreateLogViewHolder>(context, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateLogViewHolder {
        val binding = StatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CreateLogViewHolder(this, binding)
    }

    inner class CreateLogViewHolder(
        adapter: CreateLogAdapter,
        private val binding: StatsBinding
    ) :
        BaseViewHolder<AbnormalDetail.CreateLog>(adapter, binding.root) {

        private fun onPhotosClick(data: AbnormalDetail.CreateLog, adapter: CreateLogAdapter, v: View) {
            // When isNotRapidClick returns false, the tap came too soon after an earlier one, so
            // it is dropped instead of calling showPhoto again.
            if (!ClickThrottle.isNotRapidClick()) {
                return
            }

            // orEmpty covers a null images list, so showPhoto gets an empty list instead. Each
            // image contributes only its imageUrl.
            adapter.showPhoto(data.images.orEmpty().map { it.imageUrl })
        }

        override fun bind(data: AbnormalDetail.CreateLog) {
            with(binding) {
                label5.text = data.createdAt
                label7.text = data.operatorName
                // Null text fields fall back to an empty string, so each format template still
                // fills its placeholder.
                label4.text = ResourceUtil.getFormattedString(R.string.apk_002, data.memo ?: "")
                label6.text = ResourceUtil.getFormattedString(R.string.apk_004, data.remark ?: "")
                label2.text = ResourceUtil.getFormattedString(R.string.ctm_customers_cost_detail_cost_customer_difference, data.customerPriceDisplay ?: "")
                label3.text = ResourceUtil.getFormattedString(R.string.ctm_customers_cost_detail_cost_driver_difference, data.driverPriceDisplay ?: "")
                // Null and empty image lists both hide the photo label.
                if (data.images.isNullOrEmpty()) {
                    label1.visibility = View.GONE
                } else {
                    label1.visibility = View.VISIBLE
                    label1.setOnClickListener {
                        onPhotosClick(data, this@CreateLogAdapter, it)
                    }
                }
            }
        }
    }

}
