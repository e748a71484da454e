package com.sytavio.admin.components.monitor.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so a no-argument constructor exists. Equality compares all seven
 * fields.
 */
data class FlightMonitorBean(
    @c_2("flight_no") val flightNo: String? = null,
    @c_2("all_count") val allCount: Int = 0,
    @c_2("picked_unit_count") val pickedUnitCount: Int = 0,
    @c_2("picked_piece_count") val pickedPieceCount: Int = 0,
    @c_2("planed_arrive_time") val planedArriveTime: String? = null,
    @c_2("actual_arrive_time") val actualArriveTime: String? = null,
    @c_2("order_count_list") val orderCountList: Map<Int, Int>? = null
) : BaseBean()
