/*
 * Shows waybills as a single-select list of checked rows. Setting selectedWaybill redraws every
 * row, and each bind checks the row whose item equals the selection.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sytavio.admin.components.handover.bean.Waybill
import app.ui.binding.CheckedRowBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class WaybillAdapter(context: Context) : BaseListAdapter<Waybill, WaybillAdapter.WaybillViewHolder>(context) {
    var selectedWaybill: Waybill? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WaybillViewHolder {
        val binding = CheckedRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaybillViewHolder(this, binding)
    }

    inner class WaybillViewHolder(adapter: WaybillAdapter, private val binding: CheckedRowBinding) : BaseViewHolder<Waybill>(
        adapter, binding.root
    ) {
        override fun bind(data: Waybill) {
            // Equality uses Waybill's equals, so a selected instance matches any equal item in the
            // list.
            binding.checkedView.isChecked = data == selectedWaybill
            binding.sixthView.text = data.waybillId
            binding.secondView.text = data.lineName
            // Only the text before the first space is shown, so a date-and-time value shows just
            // its date part; a null time leaves null.
            binding.eighthView.text = data.workBeginTime?.split(" ")?.firstOrNull()
            binding.fourthView.text = data.statusDisplay
        }
    }
}
