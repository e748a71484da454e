/*
 * Lists SelectableItem entries, drawing group items as plain text headers and the rest as
 * clickable captions. getItemViewType picks the holder type for each position, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder sends each holder to its own bind. The
 * highlighted item is fixed when the adapter is built, and a click only calls onItemClick, so
 * changing the highlight needs a new adapter.
 */
package com.sytavio.admin.components.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearCaptionBinding
import app.ui.binding.SingleTextBinding2
import com.sytavio.admin.components.common.model.bean.SelectableItem

class SingleSelectGridAdapter(
    private val items: List<SelectableItem>,
    private val selectedItem: SelectableItem?,
    private val onItemClick: (SelectableItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_GROUP = 1
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item not flagged as a group gets type 2, which onCreateViewHolder handles as a
        // selectable item because it only tests for TYPE_GROUP.
        return if (items[position].isGroupItem) TYPE_GROUP else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is GroupViewHolder) {
            holder.bind(item)
        } else if (holder is ItemViewHolder) {
            // Items are matched by id, not by reference, so a copy with the same id still shows as
            // selected; a null selectedItem leaves every item unselected.
            val isSelected = selectedItem != null && item.id == selectedItem.id
            val column = position % 3
            val count = itemCount
            holder.bind(item, isSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_GROUP) {
            val binding = SingleTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            GroupViewHolder(binding)
        } else {
            val binding = LinearCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding) { item -> onItemClick(item) }
        }
    }

    class GroupViewHolder(private val binding: SingleTextBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SelectableItem) {
            binding.root.setText(item.name)
        }
    }

    class ItemViewHolder(
        private val binding: LinearCaptionBinding,
        private val onItemClick: (SelectableItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun resetView() {
            with(binding.captionText) {
                text = ""
                tag = null
                isActivated = false
            }
        }

        /**
         * Holders are reused, so resetView first clears the previous item's text, tag and
         * activated state before this item's values and click listener are set.
         */
        fun bind(item: SelectableItem, isSelected: Boolean) {
            with(binding.captionText) {
                resetView()
                text = item.name
                tag = item.id
                isActivated = isSelected
                setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }
}
