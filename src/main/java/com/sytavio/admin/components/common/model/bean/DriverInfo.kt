/*
 * Holds one driver record parsed from JSON, with snake_case keys mapped to camelCase properties
 * through SerializedName.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * The string fields are nullable, so an explicit JSON null can still reach callers despite the
 * empty-string defaults.
 */
data class DriverInfo(
    @SerializedName("car_num")
    val carNum: String? = "",
    @SerializedName("driver_name")
    val driverName: String? = "",
    @SerializedName("driver_type")
    val driverType: Int = 0,
    @SerializedName("mobile")
    val mobile: String? = "",
    @SerializedName("supply_type")
    val supplyType: Int = 0
) : BaseBean()
