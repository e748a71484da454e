/*
 * Binds each FlightMonitorBean into an inflated flight row. The row shows the flight number, a
 * total/picked summary with the picked counts coloured, the planned and actual arrival times, and
 * four badge counts read from orderCountList under codes 100, 101, 102 and 900. The actual-arrival
 * text is coloured by comparing the two parsed times against a five-minute threshold. Taps on the
 * row or on the four count panels go through a throttled handler that reports the row's bean and a
 * code to the adapter's current listener.
 */
package app.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.DateFormats
import app.ui.binding.ListItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.monitor.bean.FlightMonitorBean
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import ui.badge.TextCountBinder

class FlightMonitorAdapter(context: Context) : BaseListAdapter<FlightMonitorBean, FlightMonitorAdapter.FlightViewHolder>(context) {

    var listener: FlightClickListener? = null

    fun setOnFlightClickListener(listener: FlightClickListener) { this.listener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FlightViewHolder(this, binding)
    }

    interface FlightClickListener {
        fun onFlightClick(data: FlightMonitorBean, type: Int)
    }

    inner class FlightViewHolder(adapter: FlightMonitorAdapter, private val binding: ListItemBinding) : BaseViewHolder<FlightMonitorBean>(adapter, binding.root) {

        /**
         * Colours are resolved once per view holder and reused on every bind.
         */
        private val lateColor = ResourceUtil.getColor(R.color.hc)
        private val onTimeColor = ResourceUtil.getColor(R.color.e5)
        private val warnColor = ResourceUtil.getColor(R.color.c8)
        /**
         * 5 × 60 000 = 300 000 ms.
         */
        private val timeoutMillis = 5 * DateUtils.MINUTE_IN_MILLIS

        private fun onItemViewClick(v: View) {
            if (!ClickThrottle.isNotRapidClick()) return

            // Codes are 100 for not-picked, 101 for pick warning, 102 for pick timeout and 900 for
            // pick inflow; any other view, including the whole row, sends -1.
            var type = -1
            when (v) {
                binding.orderLayout.notPickLayout -> type = 100
                binding.orderLayout.pickWarnLayout -> type = 101
                binding.orderLayout.pickTimeOutLayout -> type = 102
                binding.orderLayout.pickInflowLayout -> type = 900
                else -> {
                }
            }

            val clickListener = listener ?: return
            // Depends on itemView.tag holding the row position as an Int; a null item ends the
            // click without calling the listener.
            val data = getItem(itemView.tag as Int) ?: return
            clickListener.onFlightClick(data, type)
        }

        override fun bind(data: FlightMonitorBean) {
            // Reset to the on-time colour on every bind, so a recycled holder does not keep a
            // previous row's late colour.
            var onTime = onTimeColor

            val flightNo = data.flightNo
            binding.flightNoTv.text = if (flightNo.isNullOrEmpty()) "-" else flightNo

            var allCount = data.allCount
            var pickUnitCount = data.pickedUnitCount
            var pickPieceCount = data.pickedPieceCount

            val formatData = ResourceUtil.getFormattedString(R.string.total_count_format, allCount, pickUnitCount, pickPieceCount)

            val pickedUnit = SpannableString(formatData)
            // Each search starts just past the previous number's text, so equal values still find
            // separate occurrences. For example, with counts 12, 3 and 3, the unit span takes the
            // first "3" after "12" and the piece span takes the next one. This relies on the
            // format string placing the three numbers in this order.
            var index = formatData.indexOf(allCount.toString(), 0, false)
            index = formatData.indexOf(pickUnitCount.toString(), index + allCount.toString().length, false)
            var pickedPieceIndex = formatData.indexOf(pickPieceCount.toString(), index + pickUnitCount.toString().length, false)
            // Only the picked unit and picked piece counts get warnColor, and the total keeps the
            // default colour. INCLUSIVE_EXCLUSIVE means text inserted at a span's start joins it,
            // while text inserted at its end does not.
            pickedUnit.setSpan(ForegroundColorSpan(warnColor), index, index + pickUnitCount.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            pickedUnit.setSpan(ForegroundColorSpan(warnColor), pickedPieceIndex, pickedPieceIndex + pickPieceCount.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.countText.text = pickedUnit

            binding.planArriveTimeTv.text = ResourceUtil.getFormattedString(R.string.plan_time, data.planedArriveTime.let { if (it.isNullOrEmpty()) "-" else it })

            val actualTime = data.actualArriveTime
            binding.actualArriveTimeTv.text = if (actualTime.isNullOrEmpty()) "-" else actualTime

            // A blank time, or one the parser returns as null for, counts as 0L here and for the
            // actual time below.
            val planedTime = if (!data.planedArriveTime.isNullOrBlank()) {
                DateFormats.getDateTimeFormat().parse(data.planedArriveTime)?.time ?: 0L
            } else {
                0L
            }
            // Worked example: planned 10:00 and actual 10:06 differ by 360 000 ms, above the
            // threshold, so the late colour applies; actual 10:04 keeps the on-time colour.
            // Because the difference is absolute, early arrivals are coloured too. With both times
            // missing the difference is 0, while one missing and one parsed gives a huge
            // difference.
            var arrivedTime = 0L
            if (!data.actualArriveTime.isNullOrBlank()) {
                val arrivedDate = DateFormats.getDateTimeFormat().parse(data.actualArriveTime)
                if (arrivedDate != null) {
                    arrivedTime = arrivedDate.time
                }
            }

            // 实际到达时间与计划到达时间相差超过阈值时使用延误颜色
            if (Math.abs(arrivedTime - planedTime) > timeoutMillis) {
                onTime = lateColor
            }
            binding.actualArriveTimeTv.setTextColor(onTime)

            // Same codes as the click handler, so each badge matches its panel's click.
            TextCountBinder.showCountFor(binding.orderLayout.notPickTv, data.orderCountList, 100)
            TextCountBinder.showCountFor(binding.orderLayout.pickWarnTv, data.orderCountList, 101)
            TextCountBinder.showCountFor(binding.orderLayout.pickTimeOutTv, data.orderCountList, 102)
            TextCountBinder.showCountFor(binding.orderLayout.pickInflowTv, data.orderCountList, 900)

            itemView.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.notPickLayout.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.pickWarnLayout.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.pickTimeOutLayout.setOnClickListener { v -> onItemViewClick(v) }
            binding.orderLayout.pickInflowLayout.setOnClickListener { v -> onItemViewClick(v) }
        }
    }
}
