/*
 * Binds OrderMonitorBean rows into checklist item views, each with a detail area that the row's
 * check box opens and closes. The adapter only creates holders, and each OrderViewHolder fills
 * every view from the bean. Labelled values go through string resources and fall back to "-" or an
 * empty string when a field is null or empty. Three timestamp fields also switch their text color
 * and divider drawables between a pending look and a filled look. The expanded flag is stored on
 * the bean, so toggling it and calling notifyItemChanged makes the next bind draw the row open or
 * closed.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.monitor.bean.OrderMonitorBean
import app.ui.binding.ChecklistItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class OrderMonitorAdapter(context: Context) : BaseListAdapter<OrderMonitorBean, OrderMonitorAdapter.OrderViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // Inflates with attachToParent false because RecyclerView attaches item views itself.
        return OrderViewHolder(this, ChecklistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class OrderViewHolder(
        adapter: OrderMonitorAdapter,
        private val binding: ChecklistItemBinding
    ) : BaseViewHolder<OrderMonitorBean>(adapter, binding.root) {

        /**
         * Applies the bean's expanded flag to both the check box and the content area, so the two
         * cannot disagree after a rebind.
         */
        private fun bindExpanded(order: OrderMonitorBean) {
            binding.checkBox.isChecked = order.expanded
            binding.contentLayout.visibility = if (order.expanded) View.VISIBLE else View.GONE
        }

        /**
         * Sets texts, colors, backgrounds and click listeners on every call because holders are
         * recycled, and anything left unset would keep the previous row's state.
         */
        override fun bind(data: OrderMonitorBean) {
            // hint = 子运单号
            binding.hintView.text = data.subWaybillNo.takeIf { !it.isNullOrEmpty() } ?: ""
            // action = 状态描述
            binding.actionView.text = data.statusDisplay.takeIf { !it.isNullOrEmpty() } ?: ""
            // footer = 唛头（母运单号）
            binding.footerView.text = ResourceUtil.getString(
                R.string.label_marker,
                data.waybillNo.takeIf { !it.isNullOrEmpty() } ?: "-"
            )
            // status = 航班号
            binding.statusView.text = ResourceUtil.getString(
                R.string.label_flightNo,
                data.flightNo.takeIf { !it.isNullOrEmpty() } ?: "-"
            )
            // note = 预计到达时间
            binding.noteView.text = ResourceUtil.getString(
                R.string.label_planedArriveTime,
                data.planedArriveTime.takeIf { !it.isNullOrEmpty() } ?: "-"
            )
            // value = 实际到达时间
            binding.valueView.text = ResourceUtil.getString(
                R.string.label_actualArriveTime,
                data.actualArriveTime.takeIf { !it.isNullOrEmpty() } ?: "-"
            )
            // date = 司机信息
            binding.dateView.text = data.driverInfo.takeIf { !it.isNullOrEmpty() } ?: ""

            // A new listener is set on each bind so it captures the current bean. A throttled
            // click or an empty driverMobile does nothing; otherwise the driver's number is
            // dialed.
            binding.dateView.setOnClickListener { view ->
                if (!ClickThrottle.isNotRapidClick()) return@setOnClickListener
                if (data.driverMobile.isNullOrEmpty()) return@setOnClickListener
                DialUtils.dialPhone(this@OrderMonitorAdapter.context2, data.driverMobile)
            }

            // extra = 提货时间
            binding.extraView.text = data.pickTime.takeIf { !it.isNullOrEmpty() } ?: "-"
            // count = 装车时间
            binding.countView.text = data.loadScanTime.takeIf { !it.isNullOrEmpty() } ?: "-"
            // subLabel = 卸车时间
            binding.subLabelView.text = data.unloadScanTime.takeIf { !it.isNullOrEmpty() } ?: "-"

            // extra: pickTime
            if (data.pickTime.isNullOrBlank()) {
                // Here blank, not just empty, counts as pending: a whitespace-only pickTime shows
                // the pending text in the muted color with a dotted divider, replacing the value
                // set above.
                binding.extraView.setText(R.string.pending)
                binding.extraView.setTextColor(ResourceUtil.getColor(R.color.blue_gray_100))
                binding.bottomDividerView.setBackgroundResource(R.drawable.divider_horizontal_dotted)
            } else {
                // The regex rewrites a timestamp shaped year-month-day hour:minute:second into
                // month-day hour:minute, dropping the year and the seconds. Text that does not
                // match is shown unchanged.
                binding.extraView.text = data.pickTime.replace(
                    "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})".toRegex(),
                    "$2-$3 $4:$5"
                )
                binding.extraView.setTextColor(ResourceUtil.getColor(R.color.orange))
                binding.bottomDividerView.setBackgroundResource(R.drawable.divider_horizontal_gradient)
            }

            // count: loadScanTime
            if (data.loadScanTime.isNullOrBlank()) {
                // The loading stage follows the same pending or filled rule as pickTime, but it
                // also switches the vertical divider.
                binding.countView.setText(R.string.pending)
                binding.countView.setTextColor(ResourceUtil.getColor(R.color.blue_gray_100))
                binding.separatorView.setBackgroundResource(R.drawable.divider_horizontal_dotted)
                binding.dividerView.setBackgroundResource(R.drawable.divider_vertical_dotted)
            } else {
                binding.countView.text = data.loadScanTime.replace(
                    "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})".toRegex(),
                    "$2-$3 $4:$5"
                )
                binding.countView.setTextColor(ResourceUtil.getColor(R.color.orange))
                // The filled state uses the middle gradient variant for the horizontal separator.
                binding.separatorView.setBackgroundResource(R.drawable.divider_horizontal_gradient_middle)
                binding.dividerView.setBackgroundResource(R.drawable.divider_vertical_gradient)
            }

            // subLabel: unloadScanTime
            if (data.unloadScanTime.isNullOrBlank()) {
                binding.subLabelView.setText(R.string.pending)
                binding.subLabelView.setTextColor(ResourceUtil.getColor(R.color.blue_gray_100))
                binding.topBorderView.setBackgroundResource(R.drawable.divider_horizontal_dotted)
                binding.bottomBorderView.setBackgroundResource(R.drawable.divider_vertical_dotted)
            } else {
                binding.subLabelView.text = data.unloadScanTime.replace(
                    "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})".toRegex(),
                    "$2-$3 $4:$5"
                )
                // The filled state of the unload stage uses the orange gradient drawables for both
                // borders.
                binding.subLabelView.setTextColor(ResourceUtil.getColor(R.color.orange))
                binding.topBorderView.setBackgroundResource(R.drawable.divider_horizontal_gradient_orange)
                binding.bottomBorderView.setBackgroundResource(R.drawable.divider_vertical_gradient_orange)
            }

            // badge = 下达时间
            binding.badgeView.text = ResourceUtil.getString(
                R.string.label_assign_time,
                data.taskCreatedAt.takeIf { !it.isNullOrEmpty() } ?: "-"
            )
            // label = 货物名称
            binding.labelView.text = ResourceUtil.getString(
                R.string.label_goods_name,
                data.cargoName.takeIf { !it.isNullOrEmpty() } ?: "-"
            )
            // name = 异常原因
            binding.nameView.text = ResourceUtil.getString(
                R.string.exception_reason,
                data.exceptionReason.takeIf { !it.isNullOrEmpty() } ?: "-"
            )

            // Runs after the text fields are set, so visibility reflects this bean's current
            // expanded flag.
            bindExpanded(data)

            binding.checkBox.setOnClickListener { view ->
                if (!ClickThrottle.isNotRapidClick()) return@setOnClickListener
                // Flips the flag on the bean held in the adapter's list. notifyItemChanged then
                // rebinds this row, and bindExpanded applies the new state.
                data.expanded = !data.expanded

                notifyItemChanged(adapterPosition)
            }
        }
    }
}
