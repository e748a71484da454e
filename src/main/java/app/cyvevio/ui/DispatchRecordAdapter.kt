/*
 * Lists DispatchRecord items in a SummaryBinding row. Labels one and eight are hidden once, when a
 * holder is created. Every bind fills the other seven labels through formatted string resources,
 * showing "-" for any missing value.
 */
package app.cyvevio.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.cyvevio.bean.DispatchRecord
import app.ui.binding.SummaryBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class DispatchRecordAdapter(context: Context) : BaseListAdapter<DispatchRecord, DispatchRecordAdapter.DispatchRecordViewHolder>(context) {
    inner class DispatchRecordViewHolder(adapter: DispatchRecordAdapter, private val binding: SummaryBinding) : BaseViewHolder<DispatchRecord>(adapter, binding.root) {
        /**
         * bind never writes labels one and eight, so they are hidden once per holder here and stay
         * hidden across recycling.
         */
        init {
            binding.labelOne.visibility = View.GONE
            binding.labelEight.visibility = View.GONE
        }

        override fun bind(data: DispatchRecord) {
            // Each field passes through ifEmpty and then the elvis operator, so null and "" both
            // show as "-". For example, a null driver name, an empty car number and a set mobile
            // number give "-", "-" and that number in the one driver string.
            binding.labelFour.text = ResourceUtil.getFormattedString(R.string.text_s_driver_value, data.driverName?.ifEmpty { "-" } ?: "-",
                    data.carNum?.ifEmpty { "-" } ?: "-", data.driverMobile?.ifEmpty { "-" } ?: "-")
            binding.labelTwo.text = ResourceUtil.getFormattedString(R.string.text_s_car_type, data.carTypeName?.ifEmpty { "-" } ?: "-")
            binding.labelThree.text = ResourceUtil.getFormattedString(R.string.text_s_carrier_company, data.carrierName?.ifEmpty { "-" } ?: "-")
            binding.labelSix.text = ResourceUtil.getFormattedString(R.string.text_s_busniess_type, data.operationTypeDisplay?.ifEmpty { "-" } ?: "-")
            binding.labelSeven.text = ResourceUtil.getFormattedString(R.string.text_s_executor, data.operatorName?.ifEmpty { "-" } ?: "-")
            // The labels are not filled in numeric order; labelFive holds the operation time and
            // labelSix the business type.
            binding.labelFive.text = ResourceUtil.getFormattedString(R.string.text_s_busniess_time, data.operationTime?.ifEmpty { "-" } ?: "-")
            binding.labelNine.text = ResourceUtil.getFormattedString(R.string.text_s_third_system_order, data.thirdTaskNoDisplay?.ifEmpty { "-" } ?: "-")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchRecordViewHolder {
        val summaryBinding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DispatchRecordViewHolder(this, summaryBinding)
    }
}
