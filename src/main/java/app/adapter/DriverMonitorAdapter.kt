/*
 * Binds each DriverMonitorBean into an inflated driver row. The row shows driver info that dials
 * the driver's mobile when tapped, a forecast unload percent, an order count, and three badge
 * counts read from orderCountList under codes 201, 301 and 303. Taps on the row or on the three
 * count panels go through one throttled handler. That handler turns the tapped view into one of
 * those codes and passes the row's bean and the code to whatever listener the adapter holds at
 * click time.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DriverItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.monitor.bean.DriverMonitorBean
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import ui.badge.TextCountBinder

class DriverMonitorAdapter(context: Context) : BaseListAdapter<DriverMonitorBean, DriverMonitorAdapter.DriverViewHolder>(context) {

    /**
     * Read when a click arrives, not when a row is bound, so it may be set after binding; while it
     * is null, clicks end silently after the throttle check.
     */
    var listener: DriverClickListener? = null

    fun setDriverClickListener(listener: DriverClickListener) { this.listener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        val binding = DriverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DriverViewHolder(this, binding)
    }

    interface DriverClickListener {
        fun onDriverClick(data: DriverMonitorBean, type: Int)
    }

    /**
     * Inner, so the click handler can reach the adapter's listener field.
     */
    inner class DriverViewHolder(adapter: DriverMonitorAdapter, private val binding: DriverItemBinding) : BaseViewHolder<DriverMonitorBean>(adapter, binding.root) {

        /**
         * Maps the tapped view to a code: 201 for the load warning panel, 301 for the unload
         * warning panel and 303 for the unload timeout panel. Any other view, including the whole
         * row, sends -1; for example, tapping unloadTimeoutLayout reports 303.
         */
        private fun onItemViewClick(v: View) {
            if (!ClickThrottle.isNotRapidClick()) return

            var type = -1
            when (v) {
                binding.orderLayout.loadWarnLayout -> type = 201
                binding.orderLayout.unloadWarnLayout -> type = 301
                binding.orderLayout.unloadTimeoutLayout -> type = 303
                else -> {
                }
            }

            val clickListener = listener ?: return
            // The row position comes from itemView.tag, so a tag that is not an Int makes the cast
            // throw, and a null item ends the click without calling the listener.
            val data = getItem(itemView.tag as Int) ?: return
            clickListener.onDriverClick(data, type)
        }

        override fun bind(data: DriverMonitorBean) {
            val info = data.driverInfo
            // Null or empty values show "-", and the unload percent and order count below follow
            // the same rule.
            binding.driverInfoTv.text = if (info.isNullOrEmpty()) "-" else info
            // Reattached on every bind so the lambda captures the current bean's mobile; a null or
            // empty mobile makes the tap do nothing.
            binding.driverInfoTv.setOnClickListener {
                if (!ClickThrottle.isNotRapidClick()) return@setOnClickListener
                val mobile = data.driverMobile
                if (mobile.isNullOrEmpty()) return@setOnClickListener
                DialUtils.dialPhone(context, mobile)
            }

            val rate = data.unloadPercent
            binding.unloadPercentTv.text = ResourceUtil.getFormattedString(R.string.forecast, if (rate.isNullOrEmpty()) "-" else rate)

            val orderCount = data.orderCount
            binding.orderLayout.orderCountTv.text = if (orderCount.isNullOrEmpty()) "-" else orderCount

            // These codes match the ones the click handler sends, so a badge and its panel's click
            // refer to the same bucket.
            TextCountBinder.showCountFor(binding.orderLayout.loadWarnTv, data.orderCountList, 201)
            TextCountBinder.showCountFor(binding.orderLayout.unloadWarnTv, data.orderCountList, 301)
            TextCountBinder.showCountFor(binding.orderLayout.unloadTimeoutTv, data.orderCountList, 303)

            itemView.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.loadWarnLayout.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.unloadWarnLayout.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.unloadTimeoutLayout.setOnClickListener { v -> onItemViewClick(v) }
        }

    }
}
