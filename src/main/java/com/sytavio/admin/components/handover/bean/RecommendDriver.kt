/*
 * Holds one recommended driver record, with its vehicle, route, work window and load figures, read
 * from snake_case JSON keys through Gson's SerializedName mapping. Every field is nullable and
 * defaults to null, so missing keys leave nulls rather than failing. The record also supplies its
 * own display label through ItemNameProvider.
 */
package com.sytavio.admin.components.handover.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

/**
 * Weight, volume and count values arrive as strings, while distance, routing type and task count
 * are numeric.
 */
data class RecommendDriver(
        @SerializedName("waybill_id") val waybillId: String? = null,
        @SerializedName("driver_id") val driverId: String? = null,
        @SerializedName("carrier_id") val carrierId: String? = null,
        @SerializedName("driver_name") val driverName: String? = null,
        @SerializedName("driver_mobile") val driverMobile: String? = null,
        @SerializedName("car_num") val carNum: String? = null,
        @SerializedName("car_type") val carType: String? = null,
        @SerializedName("line_id") val lineId: String? = null,
        @SerializedName("line_name") val lineName: String? = null,
        @SerializedName("work_date") val workDate: String? = null,
        @SerializedName("work_start") val workStart: String? = null,
        @SerializedName("work_end") val workEnd: String? = null,
        @SerializedName("project_id") val projectId: String? = null,
        @SerializedName("routing_type") val routingType: Int? = null,
        @SerializedName("distance") val distance: Double? = null,
        @SerializedName("weight") val weight: String? = null,
        @SerializedName("volume") val volume: String? = null,
        @SerializedName("number") val number: String? = null,
        @SerializedName("order_split_count") val orderSplitCount: String? = null,
        @SerializedName("cur_weight") val curWeight: String? = null,
        @SerializedName("cur_volume") val curVolume: String? = null,
        @SerializedName("cur_number") val curNumber: String? = null,
        @SerializedName("cur_order_split_count") val curOrderSplitCount: String? = null,
        @SerializedName("task_count") val taskCount: Int? = null,
) : BaseBean(), ItemNameProvider {
    // Builds a label of the form name | mobile | work window, and a null name or mobile is printed
    // as "null".
    override fun getItemName(): String {
        // If either time is null or blank, the fixed text "无任务" is shown instead. Otherwise each
        // time must have at least five characters, and its first five are kept, so "08:30:00" and
        // "17:00:00" give "08:30-17:00".
        return "${driverName} | ${driverMobile} | ${
            if (workStart.isNullOrBlank() || workEnd.isNullOrBlank()) {
                "无任务"
            } else {
                "${workStart.substring(0, 5)}-${workEnd.substring(0, 5)}"
            }
        }"
    }

}
