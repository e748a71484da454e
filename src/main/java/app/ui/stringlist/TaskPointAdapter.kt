/*
 * Displays TaskPoint stops, inflated from StatItemBinding, with one formatted string per field.
 * Null or empty values are replaced by "-" before formatting. The holder has no init, so every
 * visible field is rewritten on each bind.
 */
package app.ui.stringlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StatItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.handover2.bean.TaskPoint
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class TaskPointAdapter(context: Context) : BaseListAdapter<TaskPoint, TaskPointAdapter.TaskPointViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskPointViewHolder {
        val binding = StatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskPointViewHolder(this, binding)
    }

    inner class TaskPointViewHolder(adapter: TaskPointAdapter, private val binding: StatItemBinding) : BaseViewHolder<TaskPoint>(adapter, binding.root) {
        override fun bind(data: TaskPoint) {
            // The point code goes into the route resource. For example, a pointCode of null or ""
            // gives the resource's text with "-" in its place.
            binding.maxText.text = ResourceUtil.getFormattedString(R.string.task_route,
                    if (data.pointCode.isNullOrEmpty()) "-" else data.pointCode)
            binding.timeText.text = ResourceUtil.getFormattedString(R.string.point_type, if (data.pointTypeDisplay.isNullOrEmpty()) "-" else data.pointTypeDisplay)
            binding.minText.text = ResourceUtil.getFormattedString(R.string.driving_distance, if (data.distance.isNullOrEmpty()) "-" else data.distance)
            // The address is the only field shown without a resource wrapper; it is just the value
            // or "-".
            binding.subtitleText.text = if (data.address.isNullOrEmpty()) "-" else data.address
            // Arrival and departure use the actual check-in and check-out times. The two schedule
            // lines below show the planned receive and delivery times.
            binding.valueText.text = ResourceUtil.getFormattedString(R.string.actual_arrival, if (data.checkInTime.isNullOrEmpty()) "-" else data.checkInTime)
            binding.unitText.text = ResourceUtil.getFormattedString(R.string.actual_departure, if (data.checkOutTime.isNullOrEmpty()) "-" else data.checkOutTime)
            binding.avgText.text = ResourceUtil.getFormattedString(R.string.receive_plan_time, if (data.receiveSchedule.isNullOrEmpty()) "-" else data.receiveSchedule)
            binding.labelText.text = ResourceUtil.getFormattedString(R.string.deliver_plan_time, if (data.deliverySchedule.isNullOrEmpty()) "-" else data.deliverySchedule)
        }
    }
}
