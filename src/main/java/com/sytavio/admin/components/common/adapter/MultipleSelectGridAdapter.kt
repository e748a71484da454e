/*
 * Shows SelectableItem rows in a RecyclerView. Group items are plain headers, and the other items
 * toggle membership in a caller-owned selected set. getItemViewType picks the holder type, and
 * onCreateViewHolder connects each checkable holder to a callback that changes selected.
 * onBindViewHolder reads selected to restore each row's activated state after recycling. With
 * matchById, membership is decided by id instead of equality.
 */
package com.sytavio.admin.components.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.LinearCaptionBinding
import app.ui.binding.SingleTextBinding2
import com.sytavio.admin.components.common.model.bean.SelectableItem

/**
 * selected is changed in place, so the caller sees the user's choices without a separate result.
 */
class MultipleSelectGridAdapter(
    private val dataSource: List<SelectableItem>,
    private val selected: MutableSet<SelectableItem>,
    private val matchById: Boolean = true
) :
    RecyclerView.Adapter<ViewHolder>() {
    class TextViewHolder(private val binding: SingleTextBinding2) : ViewHolder(binding.root) {
        fun bindItem(item: SelectableItem) {
            binding.root.text = item.name
        }
    }

    class CheckableViewHolder(
        private val binding: LinearCaptionBinding,
        private val onItemClick: (item: SelectableItem, checked: Boolean) -> Unit
    ) : ViewHolder(binding.root) {
        private fun onItemClicked(item: SelectableItem, view: View) {
            // Activated is both the visible checked state and the value passed to the callback, so
            // the two stay in step.
            view.isActivated = !view.isActivated
            onItemClick(item, view.isActivated)
        }

        /**
         * Holders are recycled, so text, tag and state left from an earlier item are cleared
         * before binding.
         */
        private fun resetView() {
            binding.captionText.text = ""
            binding.captionText.tag = null
            binding.captionText.isActivated = false
        }

        fun bind(item: SelectableItem, checked: Boolean) {
            resetView()
            binding.captionText.text = item.name
            binding.captionText.tag = item.id
            binding.captionText.isActivated = checked
            binding.captionText.setOnClickListener {
                onItemClicked(item, it)
            }

        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = dataSource[position]
        (holder as? CheckableViewHolder)?.apply {
            // With matchById, an item counts as checked if any selected entry shares its id, even
            // when that entry is a different object. Otherwise the set's equality check decides.
            val checked = if (matchById) {
                selected.any { s ->
                    s.id == item.id
                }
            } else{
                selected.contains(item)
            }
            this.bind(item, checked)
        }

        (holder as? TextViewHolder)?.apply {
            this.bindItem(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Type 1 gives a header holder, and any other value, including 2, gives a checkable one.
        when (viewType) {
            1 -> {
                val binding =
                    SingleTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                return TextViewHolder(binding)
            }

            else -> {
                val binding = LinearCaptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CheckableViewHolder(binding) { item: SelectableItem, checked: Boolean ->
                    if (checked) {
                        // Adding always inserts the clicked item itself. In matchById mode,
                        // removal drops every entry with the same id, so a preselected copy with
                        // that id is removed too.
                        selected.add(item)
                    } else {
                        if (matchById) {
                            selected.removeAll { s -> s.id == item.id }
                        } else {
                            selected.remove(item)
                        }
                    }
                }
            }
        }
    }

    companion object {
    }

    // group items use view type 1, selectable items view type 2
    override fun getItemViewType(position: Int): Int {
        val item = dataSource[position]
        return if (item.isGroupItem) 1 else 2
    }
}
