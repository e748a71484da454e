/*
 * A Gson-mapped data class for one waybill, in which each property reads the snake_case JSON key
 * named in its annotation, and only waybillId is declared non-null.
 */
package com.sytavio.admin.components.handover.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Every property except waybillId defaults to null, so a Waybill built in Kotlin needs only the
 * ID, and any field left out stays null.
 */
data class Waybill(
        @SerializedName("waybill_id")
        val waybillId: String,  // 运单 ID
        @SerializedName("project_id")
        val projectId: String? = null,  // 项目 ID
        @SerializedName("project_name")
        val projectName: String? = null,    // 项目名称
        @SerializedName("line_id")
        val lineId: String? = null, // 线路 ID
        @SerializedName("line_name")
        val lineName: String? = null,   // 线路名称
        @SerializedName("work_begin_time")
        val workBeginTime: String? = null,  // 工作开始时间
        @SerializedName("status")
        val status: Int? = null,   // 状态值
        @SerializedName("status_display")
        val statusDisplay: String? = null,  // 状态名称
        @SerializedName("driver_id")
        val driverId: String? = null,   // 司机 ID
        @SerializedName("driver_name")
        val driverName: String? = null, // 司机姓名
        @SerializedName("driver_mobile")
        val driverMobile: String? = null,   // 司机手机号
        @SerializedName("driver_info")
        val driverInfo: String? = null, // 司机信息
        @SerializedName("car_info")
        val carInfo: String? = null, // 车辆信息
) : BaseBean() {

    /**
     * This replaces the data-class toString with a hand-written one: only waybillId is wrapped in
     * quotes, so a null nullable field prints as null and an empty ID prints as ''.
     */
    override fun toString(): String {
        return "Waybill(waybillId='$waybillId', projectId=$projectId, projectName=$projectName, lineId=$lineId, " +
                "lineName=$lineName, workBeginTime=$workBeginTime, status=$status, statusDisplay=$statusDisplay, " +
                "driverId=$driverId, driverName=$driverName, driverMobile=$driverMobile, driverInfo=$driverInfo, " +
                "carInfo=$carInfo)"
    }
}
