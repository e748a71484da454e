package com.sytavio.admin.components.handover.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a payload may leave out any of them.
 */
data class AssignInfo(
    @c_2("driver_id")
    val driverId: String? = null,
    @c_2("driver_name")
    val driverName: String? = null,
    @c_2("mobile")
    val mobile: String? = null,
    @c_2("car_id")
    val carId: String? = null,
    @c_2("car_num")
    val carNum: String? = null,
    @c_2("project_id")
    val projectId: String? = null,
    @c_2("project_name")
    val projectName: String? = null,
    @c_2("line_id")
    val lineId: String? = null,
    @c_2("line_name")
    val lineName: String? = null,
    @c_2("reason")
    val reason: String? = null,
) : BaseBean()
