/*
 * Groups a pick_info flight section and a delivery_info driver section, each null when its key is
 * absent.
 */
package com.sytavio.admin.components.monitor.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class OverallMonitorBean(
    @SerializedName("pick_info")
    val pickInfo: FlightMonitorBean? = null,
    @SerializedName("delivery_info")
    val deliveryInfo: DriverMonitorBean? = null
) : BaseBean()
