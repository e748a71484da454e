/*
 * Shows recommended drivers as a single-select list with contact and workload details. The
 * selection lives in one property whose setter redraws all rows, and each bind checks the row
 * whose item equals that driver. Tapping the driver name dials the driver's mobile number when one
 * is present.
 */
package ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.components.handover.bean.RecommendDriver
import app.ui.binding.RecommendDriverItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class RecommendDriverAdapter(context: Context) : BaseListAdapter<RecommendDriver, RecommendDriverAdapter.RecommendDriverViewHolder>(context) {
    /**
     * Selection is compared with ==, so it relies on RecommendDriver's equals; setting null
     * unchecks every row.
     */
    var selectedDriver: RecommendDriver? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendDriverViewHolder {
        val binding = RecommendDriverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendDriverViewHolder(this, binding)
    }

    inner class RecommendDriverViewHolder(adapter: RecommendDriverAdapter, private val binding: RecommendDriverItemBinding) : BaseViewHolder<RecommendDriver>(
        adapter, binding.root
    ) {
        private fun callDriver(data: RecommendDriver, view: View) {
            // Without a mobile number, the tap does nothing.
            data.driverMobile?.let {
                DialUtils.dialPhone(MyApplication.appContext, it)
            }
        }

        override fun bind(data: RecommendDriver) {
            binding.checkedView.isChecked = data == selectedDriver
            binding.apply {
                driverName.text = data.driverName
                driverName.setOnClickListener { callDriver(data, it) }
                carInfo.text = ResourceUtils.getFormattedString(R.string.car_info_format_tips, data.carNum
                    ?: "", data.carType ?: "")
                lineName.text = data.lineName
                workDate.text = data.workDate
                // workStart and workEnd are cut to their first five characters, so "08:30:00"
                // becomes "08:30". The distance shows one decimal with a kilometre suffix, so
                // 12.34 gives "12.3公里". A null or non-positive distance shows the no-location text
                // instead.
                workTime.text = Html.fromHtml(
                    ResourceUtils.getFormattedString(
                        R.string.work_time_format_tips,
                        data.workStart?.substring(0, 5) ?: "",
                        data.workEnd?.substring(0, 5) ?: "",
                        if ((data.distance ?: 0.0) > 0.0) String.format("%.1f公里", data.distance) else ResourceUtils.getString(R.string.no_location_tips)
                    )
                )
                // Current and total load share one format resource, filled from the cur-prefixed
                // fields here and from the plain fields below; null fields become empty strings.
                currentCargo.text = Html.fromHtml(
                    ResourceUtils.getFormattedString(
                        R.string.driver_cargo_tips, data.curWeight ?: "",
                        data.curVolume ?: "", data.curOrderSplitCount ?: "",
                        data.curNumber ?: ""
                    )
                )
                totalCargo.text = Html.fromHtml(
                    ResourceUtils.getFormattedString(
                        R.string.driver_cargo_tips, data.weight ?: "",
                        data.volume ?: "", data.orderSplitCount ?: "",
                        data.number ?: ""
                    )
                )
                // A null task count shows as "0".
                taskCount.text = data.taskCount?.toString() ?: "0"
            }
        }
    }
}
