/*
 * Holds driver, car, project, line and reason details that Gson maps from snake_case JSON keys
 * onto camelCase properties.
 */
package com.sytavio.admin.components.handover.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so a missing key leaves that property null.
 */
data class AssignInfo(
    @SerializedName("driver_id")
    val driverId: String? = null,
    @SerializedName("driver_name")
    val driverName: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("car_id")
    val carId: String? = null,
    @SerializedName("car_num")
    val carNum: String? = null,
    @SerializedName("project_id")
    val projectId: String? = null,
    @SerializedName("project_name")
    val projectName: String? = null,
    @SerializedName("line_id")
    val lineId: String? = null,
    @SerializedName("line_name")
    val lineName: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
) : BaseBean()
