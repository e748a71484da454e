package com.sytavio.admin.components.monitor.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class DriverMonitorBean(
    @c_2("driver_id") val driverId: String? = null,
    @c_2("driver_name") val driverName: String? = null,
    @c_2("driver_mobile") val driverMobile: String? = null,
    @c_2("driver_info") val driverInfo: String? = null,
    @c_2("order_count") val orderCount: String? = null,
    @c_2("unload_percent") val unloadPercent: String? = null,
    @c_2("order_count_list") val orderCountList: Map<Int, Int>? = null,
    @c_2("all_count") val allCount: Int = 0,
    @c_2("delivered_unit_count") val deliveredUnitCount: Int = 0,
    @c_2("delivered_piece_count") val deliveredPieceCount: Int = 0
) : BaseBean() {
  /**
   * This is declared in the body, so it stays out of equals, hashCode, copy and toString.
   */
  var expanded: Boolean = false
}
