/*
 * Renders each Children entry as one clickable text row and reports taps upward.
 * onCreateViewHolder hands the same listener to every holder, and bind shows the entry's desc and
 * wires the click so that the listener receives that entry's code and desc.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LinearTextItemBinding
import com.sytavio.admin.components.common.model.bean.Children
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class ChildTypeAdapter(
    context: Context,
    data: List<Children>,
    private val secondItemClickListener: (type: String, name: String) -> Unit
) : BaseListAdapter<Children, ChildTypeAdapter.ChildTypeViewHolder>(context, data) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildTypeViewHolder {
        val binding = LinearTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChildTypeViewHolder(this, binding, secondItemClickListener)
    }

    class ChildTypeViewHolder(
        adapter: BaseListAdapter<Children, ChildTypeViewHolder>,
        private val binding: LinearTextItemBinding,
        private val secondItemClickListener: (type: String, name: String) -> Unit
    ) : BaseViewHolder<Children>(adapter, binding.root) {

        /**
         * The clicked view is ignored. The listener gets the entry's code first and its desc
         * second, matching its type and name parameters.
         */
        private fun onItemClick(holder: ChildTypeViewHolder, data: Children, v: View) {
            holder.secondItemClickListener(data.code, data.desc)
        }

        override fun bind(data: Children) {
            with(binding) {
                label1.text = data.desc
                // The listener is set again on every bind, so a recycled row reports the entry it
                // now shows.
                label1.setOnClickListener { onItemClick(this@ChildTypeViewHolder, data, it) }
            }
        }
    }
}
