package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Text fields accept null but default to empty strings, and both Int fields default to 0, so any
 * argument can be left out.
 */
data class DriverInfo(
    @c_2("car_num")
    val carNum: String? = "",
    @c_2("driver_name")
    val driverName: String? = "",
    @c_2("driver_type")
    val driverType: Int = 0,
    @c_2("mobile")
    val mobile: String? = "",
    @c_2("supply_type")
    val supplyType: Int = 0
) : BaseBean()
