/*
 * Shows each dispatch record as a row in a shared summary layout. onCreateViewHolder inflates
 * SummaryBinding without attaching it, the holder's init hides the two labels this record type has
 * no data for, and bind writes seven labels from the record's fields. Every field goes through the
 * same null-or-empty check before it is passed as the argument of its string resource.
 */
package app.ui.elrera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SummaryBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.components.elreRa.bean.DispatchRecord
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * Adapter to display dispatch records with summary-like format
 * Fields: 司机姓名 / 车牌号 / 司机手机号 / 车型 / 承运商 / 操作类型 / 操作人 / 操作时间 / 三方任务号
 * Empty or missing values are shown as "-".
 */
class DispatchRecordAdapter(context: Context) :
    BaseListAdapter<DispatchRecord, DispatchRecordAdapter.DispatchRecordViewHolder>(context) {

    inner class DispatchRecordViewHolder(adapter: DispatchRecordAdapter, private val binding: SummaryBinding) :
        BaseViewHolder<DispatchRecord>(adapter, binding.root) {

        /**
         * This runs once per holder rather than in bind because bind never touches labelOne or
         * labelEight, so their GONE state carries over when the holder is recycled.
         */
        init {
            // Hide label_one and label_eight for dispatch records
            binding.labelOne.visibility = View.GONE
            binding.labelEight.visibility = View.GONE
        }

        override fun bind(data: DispatchRecord) {
            // Row 1: 司机姓名 / 车牌号 / 司机手机号 (in label_four)
            val driverName = data.driverName.takeUnless { it.isNullOrEmpty() } ?: "-"
            val carNum = data.carNum.takeUnless { it.isNullOrEmpty() } ?: "-"
            val driverMobile = data.driverMobile.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.labelFour.text = ResourceUtils.getFormattedString(R.string.label_driver_info, driverName, carNum, driverMobile)

            // Row 2: 车型 (in label_two)
            val carTypeName = data.carTypeName.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.labelTwo.text = ResourceUtils.getFormattedString(R.string.label_car_type, carTypeName)

            // Row 3: 承运商 (in label_three)
            val carrierName = data.carrierName.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.labelThree.text = ResourceUtils.getFormattedString(R.string.label_carrier, carrierName)

            // Row 4: 操作类型
            val operationType = data.operationTypeDisplay.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.labelSix.text = ResourceUtils.getFormattedString(R.string.label_operation_type, operationType)

            // Row 5: 操作人
            val operatorName = data.operatorName.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.labelSeven.text = ResourceUtils.getFormattedString(R.string.label_operator, operatorName)

            // Row 6: 操作时间
            val operationTime = data.operationTime.takeUnless { it.isNullOrEmpty() } ?: "-"
            // Every label written in bind is overwritten on each call, so a recycled holder never
            // keeps the previous record's text.
            binding.labelFive.text = ResourceUtils.getFormattedString(R.string.label_operation_time, operationTime)

            // Row 7: 三方任务号
            val thirdTaskNo = data.thirdTaskNoDisplay.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.labelNine.text = ResourceUtils.getFormattedString(R.string.label_third_task_no, thirdTaskNo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchRecordViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val binding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DispatchRecordViewHolder(this, binding)
    }
}
