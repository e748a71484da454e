/*
 * Lists handovers as a multi-select list, tracking selected handover ids rather than items. Row
 * taps toggle an id and redraw only that row, while selectId adds an id and redraws the whole
 * list. getSelectedHandovers maps the ids back to the current items, and each bind reads the same
 * id list to set its checkbox.
 */
package ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.components.handover.bean.Handover
import app.ui.binding.HandoverItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class HandoverAdapter(context: Context) : BaseListAdapter<Handover, HandoverAdapter.HandoverViewHolder>(context) {
    /**
     * Holds ids rather than Handover objects, so a selection still applies when items are replaced
     * by ones with equal ids.
     */
    private val selectedIds: MutableList<String> = ArrayList()

    init {
        // Tapping a row toggles its selection
        itemClickListener = object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item, or an item with a null id, is ignored and cannot be
                // selected by tapping.
                getItem(position)?.id?.let {
                    if (selectedIds.contains(it)) {
                        selectedIds.remove(it)
                    } else {
                        selectedIds.add(it)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun getSelectedHandovers(): List<Handover> {
        // The result follows the order of items, not the order of selection; ids with no matching
        // item are dropped.
        return items.filter { selectedIds.contains(it.id) }
    }

    fun selectId(id: String) {
        // The contains check keeps ids unique, so a repeated call neither duplicates the id nor
        // triggers a refresh.
        if (!selectedIds.contains(id)) {
            selectedIds.add(id)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HandoverViewHolder {
        val binding = HandoverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HandoverViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: HandoverViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The first row stays disabled
        holder.itemView.isEnabled = position != 0
    }

    inner class HandoverViewHolder(adapter: HandoverAdapter, private val binding: HandoverItemBinding) : BaseViewHolder<Handover>(adapter, binding.root) {
        override fun bind(data: Handover) {
            binding.apply {
                checkedView.isChecked = selectedIds.contains(data.id)
                // A null weight, volume or amount becomes an empty string before formatting, and
                // the formatted text is parsed as HTML.
                cargoInfo.text = Html.fromHtml(ResourceUtils.getFormattedString(R.string.cargo_info, data.cargoWeight
                    ?: "", data.cargoVolume ?: "", data.cargoAmount ?: ""))
                originLoadingAddress.text = data.originLoadingAddress
                originUnloadingAddress.text = data.originUnloadingAddress
            }
        }
    }
}
