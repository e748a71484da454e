/*
 * Holds one driver's monitoring figures as parsed by Gson from snake_case JSON keys. Every
 * constructor parameter has a default, so keys absent from the JSON keep null or 0. orderCountList
 * maps integer keys to integer counts.
 */
package com.sytavio.admin.components.monitor.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class DriverMonitorBean(
    @SerializedName("driver_id") val driverId: String? = null,
    @SerializedName("driver_name") val driverName: String? = null,
    @SerializedName("driver_mobile") val driverMobile: String? = null,
    @SerializedName("driver_info") val driverInfo: String? = null,
    @SerializedName("order_count") val orderCount: String? = null,
    @SerializedName("unload_percent") val unloadPercent: String? = null,
    @SerializedName("order_count_list") val orderCountList: Map<Int, Int>? = null,
    @SerializedName("all_count") val allCount: Int = 0,
    @SerializedName("delivered_unit_count") val deliveredUnitCount: Int = 0,
    @SerializedName("delivered_piece_count") val deliveredPieceCount: Int = 0
) : BaseBean() {
  /**
   * This UI-only expand flag is declared in the body, so data-class equals, hashCode, copy and
   * toString ignore it.
   */
  var expanded: Boolean = false
}
