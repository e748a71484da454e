/*
 * Shows main-line task points as stat items. The holder writes eight fields of a TaskPoint into a
 * StatItemBinding, and all but the address go through a labelled string resource. Any null or
 * empty field is displayed as "-", so every row has the same shape.
 */
package app.mainline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StatItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.mainline.bean.TaskPoint
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class MainLineTaskPointAdapter(context: Context) : BaseListAdapter<TaskPoint, MainLineTaskPointAdapter.MainLineTaskPointViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainLineTaskPointViewHolder =
        MainLineTaskPointViewHolder(
            this,
            StatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class MainLineTaskPointViewHolder(
        adapter: MainLineTaskPointAdapter,
        private val binding: StatItemBinding
    ) : BaseViewHolder<TaskPoint>(adapter, binding.root) {
        // Every field follows the same chain: orEmpty() turns null into "", and ifEmpty then
        // replaces "" with "-". For example, a distance of null yields "-" inside distance_text,
        // while "3.5km" is used unchanged.
        override fun bind(data: TaskPoint) {
            binding.maxText.text = ResourceUtil.getString(R.string.point_code, data.pointCode.orEmpty().ifEmpty { "-" })
            binding.totalText.text = ResourceUtil.getString(R.string.point_type, data.pointTypeDisplay.orEmpty().ifEmpty { "-" })

            // 距离
            binding.minText.text = ResourceUtil.getString(R.string.distance_text, data.distance.orEmpty().ifEmpty { "-" })
            // The address is set without a format resource, unlike the other seven fields.
            binding.subtitleText.text = data.address.orEmpty().ifEmpty { "-" }

            // 签到签退时间
            binding.valueText.text = ResourceUtil.getString(R.string.checkInTime, data.checkInTime.orEmpty().ifEmpty { "-" })
            binding.unitText.text = ResourceUtil.getString(R.string.checkOutTime, data.checkOutTime.orEmpty().ifEmpty { "-" })

            // 接收/配送时刻表
            binding.avgText.text = ResourceUtil.getString(R.string.receive_schedule, data.receiveSchedule.orEmpty().ifEmpty { "-" })
            binding.labelText.text = ResourceUtil.getString(R.string.delivery_schedule, data.deliverySchedule.orEmpty().ifEmpty { "-" })
        }
    }
}
