/*
 * Lists dispatch records, binding each one into a ConstraintItemBinding. Driver name, plate number
 * and driver phone share one formatted line. Car type, carrier, operation type, operator, time and
 * remark each fill their own text view through a string resource. Any missing value is shown as
 * "-".
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConstraintItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.customertask.bean.DispatchRecord
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class DispatchRecordAdapter(context: Context) : BaseListAdapter<DispatchRecord, DispatchRecordAdapter.DispatchRecordViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchRecordViewHolder =
        DispatchRecordViewHolder(
            this,
            ConstraintItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class DispatchRecordViewHolder(
        adapter: DispatchRecordAdapter,
        private val binding: ConstraintItemBinding
    ) : BaseViewHolder<DispatchRecord>(adapter, binding.root) {
        override fun bind(data: DispatchRecord) {
            // The three values are filled into one format, and each falls back to "-" on its own.
            // A record with only a driver name therefore shows the name followed by "-" for the
            // plate and "-" for the phone.
            binding.dateText.text = ResourceUtil.getString(
                2131689806,
                data.driverName.orEmpty().ifEmpty { "-" },
                data.carNum.orEmpty().ifEmpty { "-" },
                data.driverMobile.orEmpty().ifEmpty { "-" }
            )
            binding.nameText.text = ResourceUtil.getString(R.string.car_type, data.carTypeName.orEmpty().ifEmpty { "-" })
            binding.valueText.text = ResourceUtil.getString(R.string.carrier, data.carrierName.orEmpty().ifEmpty { "-" })
            binding.amountText.text = ResourceUtil.getString(R.string.operation_type, data.operationTypeDisplay.orEmpty().ifEmpty { "-" })
            binding.noteText.text = ResourceUtil.getString(R.string.operator, data.operatorName.orEmpty().ifEmpty { "-" })
            // operationTime is shown as received, with no date formatting done here.
            binding.statusText.text = ResourceUtil.getString(R.string.time, data.operationTime.orEmpty().ifEmpty { "-" })
            // This uses an explicit if instead of ifEmpty, but the result matches the other
            // fields: null or "" gives "-", and anything else passes thirdTaskNoDisplay through as
            // it is.
            binding.remarkText.text = ResourceUtil.getString(
                R.string.remark,
                if (data.thirdTaskNoDisplay.orEmpty().isEmpty()) "-" else
                    data.thirdTaskNoDisplay
            )
        }
    }
}
