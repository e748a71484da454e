/*
 * Lists the sub flows of one approval node. Each row shows the flow id after a fixed label and the
 * operate time string exactly as received; ApproveNodeAdapter fills it through setItems.
 */
package com.sytavio.admin.components.approve

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.SubFlowItemBinding

import com.sytavio.admin.components.approve.bean.SubFlow

import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SubFlowAdapter(context: Context) :
    BaseListAdapter<SubFlow, SubFlowAdapter.SubFlowViewHolder>(context) {

    class SubFlowViewHolder(private val adapter: SubFlowAdapter, private val binding: SubFlowItemBinding) :
        BaseViewHolder<SubFlow>(adapter, binding.getRoot()) {
        override fun bind(data: SubFlow) {
            binding.flowIdText.text = "子审批编号:" + data.flowId
            // No date conversion here, unlike the parent row's time.
            binding.operateTimeText.text = data.operateTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFlowViewHolder {
        val binding = SubFlowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubFlowViewHolder(this, binding)
    }
}
