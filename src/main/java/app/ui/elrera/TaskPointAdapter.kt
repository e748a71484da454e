/*
 * Shows the points of a task, each as a row in StatItemBinding, filling eight text views on every
 * bind. Seven values are passed as the single argument of a string resource, and the address is
 * shown raw. All of them fall back to "-" when null or empty.
 */
package app.ui.elrera

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StatItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.components.elreRa.bean.TaskPoint
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class TaskPointAdapter(context: Context) :
    BaseListAdapter<TaskPoint, TaskPointAdapter.TaskPointViewHolder>(context) {

    inner class TaskPointViewHolder(adapter: TaskPointAdapter, private val binding: StatItemBinding) :
        BaseViewHolder<TaskPoint>(adapter, binding.root) {

        override fun bind(data: TaskPoint) {
            // 设置各个文本视图的内容（空值显示为 "-"）
            binding.maxText.text = ResourceUtils.getFormattedString(R.string.place_code, data.pointCode.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.timeText.text = ResourceUtils.getFormattedString(R.string.time_label, data.pointTypeDisplay.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.minText.text = ResourceUtils.getFormattedString(R.string.distance_value, data.distance.takeUnless { it.isNullOrEmpty() } ?: "-")
            // The address is the only value set without a string resource, so it is shown without
            // any label text.
            binding.subtitleText.text = data.address.takeUnless { it.isNullOrEmpty() } ?: "-"
            binding.valueText.text = ResourceUtils.getFormattedString(R.string.arrive_at_format, data.checkInTime.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.unitText.text = ResourceUtils.getFormattedString(R.string.complete_at_format, data.checkOutTime.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.avgText.text = ResourceUtils.getFormattedString(R.string.plan_time, data.receiveSchedule.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.labelText.text = ResourceUtils.getFormattedString(R.string.delivery_schedule_format, data.deliverySchedule.takeUnless { it.isNullOrEmpty() } ?: "-")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskPointViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = StatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskPointViewHolder(this, binding)
    }

}
