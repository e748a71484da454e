/*
 * Shows customer task points as info cards. The holder writes eight fields of a TaskPoint into an
 * InfoCardBinding, and all but the address go through a labelled string resource. A null or empty
 * field is shown as "-", so every card keeps the same layout whatever data is missing.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.InfoCardBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.customertask.bean.TaskPoint
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class CustomerTaskPointAdapter(context: Context) : BaseListAdapter<TaskPoint, CustomerTaskPointAdapter.CustomerTaskPointViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerTaskPointViewHolder =
        CustomerTaskPointViewHolder(
            this,
            InfoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class CustomerTaskPointViewHolder(
        adapter: CustomerTaskPointAdapter,
        private val binding: InfoCardBinding
    ) : BaseViewHolder<TaskPoint>(adapter, binding.root) {
        override fun bind(data: TaskPoint) {
            // Each value goes through orEmpty() and then ifEmpty { "-" }. For example, a null
            // pointCode becomes "" and then "-" inside the point_code format, while "P01" passes
            // through unchanged.
            binding.codeText.text = ResourceUtil.getString(R.string.point_code, data.pointCode.orEmpty().ifEmpty { "-" })
            binding.totalText.text = ResourceUtil.getString(R.string.point_type, data.pointTypeDisplay.orEmpty().ifEmpty { "-" })

            // 距离
            binding.statusText.text = ResourceUtil.getString(R.string.distance_text, data.distance.orEmpty().ifEmpty { "-" })
            // The address is the only field set without a format resource, so its text view shows
            // the bare value or "-".
            binding.subtitleText.text = data.address.orEmpty().ifEmpty { "-" }

            // 签到签退时间
            binding.labelText.text = ResourceUtil.getString(R.string.checkInTime, data.checkInTime.orEmpty().ifEmpty { "-" })
            binding.dateText.text = ResourceUtil.getString(R.string.checkOutTime, data.checkOutTime.orEmpty().ifEmpty { "-" })

            // 接收/配送时刻表
            binding.remarkText.text = ResourceUtil.getString(R.string.receive_schedule, data.receiveSchedule.orEmpty().ifEmpty { "-" })
            binding.amountText.text = ResourceUtil.getString(R.string.delivery_schedule, data.deliverySchedule.orEmpty().ifEmpty { "-" })
        }
    }
}
