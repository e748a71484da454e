/*
 * Shows waybills with their driver contact as a single-select list. Assigning selectedWaybill
 * redraws every row, and each bind checks the row equal to it. Tapping the driver name dials that
 * waybill's driver mobile when present.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.components.handover.bean.Waybill
import app.ui.binding.CheckedItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class WaybillContactAdapter(context: Context) : BaseListAdapter<Waybill, WaybillContactAdapter.ContactViewHolder>(context) {
    /**
     * Compared with == in bind, so matching depends on Waybill's equals; assigning null clears the
     * check on all rows.
     */
    var selectedWaybill: Waybill? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = CheckedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(this, binding)
    }

    inner class ContactViewHolder(adapter: WaybillContactAdapter, private val binding: CheckedItemBinding) : BaseViewHolder<Waybill>(adapter, binding.root) {
        private fun callDriver(data: Waybill, view: View) {
            // For a waybill without a mobile number, the tap does nothing.
            data.driverMobile?.let {
                DialUtils.dialPhone(MyApplication.appContext, it)
            }
        }

        override fun bind(data: Waybill) {
            binding.checkedItem.isChecked = data == selectedWaybill
            binding.apply {
                itemDate.text = data.waybillId
                itemSubtitle.text = data.lineName
                // Unlike WaybillAdapter, the full work begin time is shown, not just the text
                // before the first space.
                itemExtra.text = data.workBeginTime
                itemValue.text = data.statusDisplay
                itemTitle.text = data.driverName
                itemStatus.text = data.carInfo
                itemTitle.setOnClickListener { callDriver(data, it) }
            }
        }
    }
}
