/*
 * Holds one flight's monitoring figures, parsed by Gson from snake_case keys. The arrival times
 * stay as the raw strings received.
 */
package com.sytavio.admin.components.monitor.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults: null for the text fields and the map, 0 for the counts.
 */
data class FlightMonitorBean(
    @SerializedName("flight_no") val flightNo: String? = null,
    @SerializedName("all_count") val allCount: Int = 0,
    @SerializedName("picked_unit_count") val pickedUnitCount: Int = 0,
    @SerializedName("picked_piece_count") val pickedPieceCount: Int = 0,
    @SerializedName("planed_arrive_time") val planedArriveTime: String? = null,
    @SerializedName("actual_arrive_time") val actualArriveTime: String? = null,
    @SerializedName("order_count_list") val orderCountList: Map<Int, Int>? = null
) : BaseBean()
