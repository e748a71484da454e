/*
 * Displays a list of DispatchRecord entries. Each row is inflated from SummaryBinding, and its
 * holder formats every field into a string resource. BaseListAdapter hands items to bind by
 * position. Any field that is null or empty is shown as "-".
 */
package app.ui.stringlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SummaryBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.handover2.bean.DispatchRecord
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class DispatchRecordAdapter(context: Context) : BaseListAdapter<DispatchRecord, DispatchRecordAdapter.DispatchRecordViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchRecordViewHolder {
        val binding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DispatchRecordViewHolder(this, binding)
    }

    inner class DispatchRecordViewHolder(adapter: DispatchRecordAdapter, private val binding: SummaryBinding)
        : BaseViewHolder<DispatchRecord>(adapter, binding.root) {

        /**
         * Both labels are hidden once, when the holder is created. Since bind never touches
         * labelOne or labelEight, they stay hidden when the holder is recycled for other records.
         */
        init {
            binding.labelOne.visibility = View.GONE
            binding.labelEight.visibility = View.GONE
        }

        override fun bind(data: DispatchRecord) {
            // One resource takes three values, in order: driver name, car number, mobile. Each
            // falls back to "-" on its own. For example, a record with only carNum null shows its
            // name, then "-", then its mobile.
            binding.labelFour.text = ResourceUtil.getFormattedString(R.string.label_contact,
                    if (data.driverName.isNullOrEmpty()) "-" else data.driverName,
                    if (data.carNum.isNullOrEmpty()) "-" else data.carNum,
                    if (data.driverMobile.isNullOrEmpty()) "-" else data.driverMobile)
            binding.labelTwo.text = ResourceUtil.getFormattedString(R.string.vehicle_hauling, if (data.carTypeName.isNullOrEmpty()) "-" else data.carTypeName)
            binding.labelThree.text = ResourceUtil.getFormattedString(R.string.vehicle_carrier, if (data.carrierName.isNullOrEmpty()) "-" else data.carrierName)
            // labelSix gets the operation type and labelFive (below) gets the operation time. The
            // label numbers do not follow the order in which fields are filled.
            binding.labelSix.text = ResourceUtil.getFormattedString(R.string.time_operation, if (data.operationTypeDisplay.isNullOrEmpty()) "-" else data.operationTypeDisplay)
            binding.labelSeven.text = ResourceUtil.getFormattedString(R.string.verify_operator, if (data.operatorName.isNullOrEmpty()) "-" else data.operatorName)
            binding.labelFive.text = ResourceUtil.getFormattedString(R.string.verify_operating_time, if (data.operationTime.isNullOrEmpty()) "-" else data.operationTime)
            binding.labelNine.text = ResourceUtil.getFormattedString(R.string.verify_send_task_id, if (data.thirdTaskNoDisplay.isNullOrEmpty()) "-" else data.thirdTaskNoDisplay)
        }
    }
}
