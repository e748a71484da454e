/*
 * Shows SelectableItem entries as cells, three per row, that toggle membership in a caller-owned
 * selected set. onBindViewHolder works out whether each item is checked and where it sits in the
 * grid. bind then sets the title's activated state, the check icon and the margins. A click flips
 * the activated state, passes it to the callback from onCreateViewHolder, which adds to or removes
 * from selected, and updates the icon.
 */
package com.sytavio.admin.components.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextImageRowBinding
import com.sytavio.admin.components.common.model.bean.SelectableItem

class MultipleSelectListAdapter(
    private val dataSource: List<SelectableItem>,
    private val selected: MutableSet<SelectableItem>,
    private val matchById: Boolean = true
) :
    RecyclerView.Adapter<MultipleSelectListAdapter.ItemViewHolder>() {
    class ItemViewHolder(
        private val binding: TextImageRowBinding,
        private val onItemClick: (item: SelectableItem, checked: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are read once from the inflated layout, before bind ever sets them to zero, so
         * later binds can restore the original spacing.
         */
        private val defaultRightMargin =
            (binding.titleView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        private val defaultBottomMargin =
            (binding.titleView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        private fun onItemClicked(item: SelectableItem, view: View) {
            view.isActivated = !view.isActivated
            onItemClick(item, view.isActivated)
            // The icon follows the new activated state at once, because no rebind happens after a
            // click.
            binding.iconView.visibility = if(view.isActivated) View.VISIBLE else View.GONE
        }

        private fun resetView() {
            binding.titleView.text = ""
            binding.titleView.tag = null
            binding.titleView.isActivated = false
        }
        fun bind(item: SelectableItem, checked: Boolean, isRowEnd: Boolean, isInLastRows: Boolean) {
            resetView()
            binding.titleView.text = item.name
            binding.titleView.tag = item.id
            binding.titleView.isActivated = checked
            binding.iconView.visibility = if(checked) View.VISIBLE else View.GONE

            // The default margins must be restored first. A recycled holder may still have zeroed
            // margins from an item it showed at a row end or in the last rows.
            val layoutParams = (binding.titleView.layoutParams as ViewGroup.MarginLayoutParams)
            // Start from the inflated right and bottom margins before any are zeroed.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                defaultRightMargin,
                defaultBottomMargin
            )
            // Row end and last rows are checked separately, so a cell that is both loses its right
            // and its bottom margin.
            if(isRowEnd){
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    0,
                    layoutParams.bottomMargin
                )
            }
            if(isInLastRows){
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    0
                )
            }
            binding.titleView.layoutParams = layoutParams

            binding.titleView.setOnClickListener {
                onItemClicked(item, it)
            }

        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }
    override fun onBindViewHolder(
        holder: ItemViewHolder, position: Int
    ) {
        // With 6 items, positions 2 and 5 are row ends and positions 3, 4 and 5 are in the last
        // rows. With 7 items, positions 4, 5 and 6 lose their bottom margin.
        val item = dataSource[position]
        // With matchById, any selected entry with the same id marks the item checked. Otherwise
        // the set's equality check decides.
        val checked = if (matchById) {
            selected.any { s ->
                s.id == item.id
            }
        } else {
            selected.contains(item)
        }
        // three items per row: the last column and the last three items drop their outer margins
        holder.bind(item, checked, position % 3 ==2, itemCount - position <= 3)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding = TextImageRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding) { item: SelectableItem, checked: Boolean ->
            if (checked) {
                // The clicked item is added as it is, while removal in matchById mode clears every
                // entry that shares its id.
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
