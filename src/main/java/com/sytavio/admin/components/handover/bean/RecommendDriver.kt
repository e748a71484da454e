package com.sytavio.admin.components.handover.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so any value may be absent.
 */
data class RecommendDriver(
        @c_2("waybill_id") val waybillId: String? = null,
        @c_2("driver_id") val driverId: String? = null,
        @c_2("carrier_id") val carrierId: String? = null,
        @c_2("driver_name") val driverName: String? = null,
        @c_2("driver_mobile") val driverMobile: String? = null,
        @c_2("car_num") val carNum: String? = null,
        @c_2("car_type") val carType: String? = null,
        @c_2("line_id") val lineId: String? = null,
        @c_2("line_name") val lineName: String? = null,
        @c_2("work_date") val workDate: String? = null,
        @c_2("work_start") val workStart: String? = null,
        @c_2("work_end") val workEnd: String? = null,
        @c_2("project_id") val projectId: String? = null,
        @c_2("routing_type") val routingType: Int? = null,
        @c_2("distance") val distance: Double? = null,
        @c_2("weight") val weight: String? = null,
        @c_2("volume") val volume: String? = null,
        @c_2("number") val number: String? = null,
        @c_2("order_split_count") val orderSplitCount: String? = null,
        @c_2("cur_weight") val curWeight: String? = null,
        @c_2("cur_volume") val curVolume: String? = null,
        @c_2("cur_number") val curNumber: String? = null,
        @c_2("cur_order_split_count") val curOrderSplitCount: String? = null,
        @c_2("task_count") val taskCount: Int? = null,
) : BaseBean(), ItemNameProvider {
    /**
     * Builds the one-line list label "name | mobile | time window".
     */
    override fun getItemName(): String {
        // A null name or mobile prints as "null". Work times show only when both are non-blank,
        // else the fixed label. Each keeps its first five characters, so "08:30:00" becomes
        // "08:30". A non-blank value shorter than five characters makes substring throw.
        return "${driverName} | ${driverMobile} | ${
            if (workStart.isNullOrBlank() || workEnd.isNullOrBlank()) {
                "无任务"
            } else {
                "${workStart.substring(0, 5)}-${workEnd.substring(0, 5)}"
            }
        }"
    }

}
