/*
 * Shows each AbnormalDetail.OrderInfo as a row of six text fields: order id, operator, event type,
 * creation time and the before and after values. The divider is hidden under the last row.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import databinding.OrderInfoBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class OrderInfoAdapter(context: Context) : BaseListAdapter<AbnormalDetail.OrderInfo, OrderInfoAdapter.OrderInfoViewHolder>(context) {

    /**
     * Not inner, because binding needs nothing from the adapter. Fields are copied into the views
     * as given, with no formatting.
     */
    class OrderInfoViewHolder(adapter: OrderInfoAdapter, val binding: OrderInfoBinding) : BaseViewHolder<AbnormalDetail.OrderInfo>(adapter,binding.root) {
        override fun bind(data: AbnormalDetail.OrderInfo) {
            binding.tvOrderId.text = data.orderId
            binding.tvOperatorName.text = data.operatorName
            binding.tvEventType.text = data.orderEventType
            binding.tvCreatedAt.text = data.createdAt
            binding.tvChangeBefore.text = data.changeBefore
            binding.tvChangeAfter.text = data.changeAfter
        }
    }

    override fun onBindViewHolder(holder: OrderInfoViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Set both ways, because a recycled holder may come from the last position.
        holder.binding.divider.visibility = if(position == itemCount -1){ View.INVISIBLE }else{ View.VISIBLE }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderInfoViewHolder {
        val binding = OrderInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return OrderInfoViewHolder(this,binding)
    }
}
