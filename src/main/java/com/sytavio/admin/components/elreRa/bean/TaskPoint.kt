/*
 * Holds one stop on a task's route, with properties read from the JSON keys in the SerializedName
 * annotations. Every field is nullable with a null default, so a missing key stays null.
 */
package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Coordinates and distance are strings and need parsing before numeric use, and seq can be null
 * when ordering points.
 */
data class TaskPoint(
    @SerializedName("seq") val seq: Int? = null,//序号
    @SerializedName("point_code") val pointCode: String? = null,//网点编码
    @SerializedName("point_type_display") val pointTypeDisplay: String? = null,//网点类型
    @SerializedName("address") val address: String? = null,//网点地址
    @SerializedName("longitude") val longitude: String? = null,//经度
    @SerializedName("latitude") val latitude: String? = null,//纬度
    @SerializedName("distance") val distance: String? = null,//距离
    @SerializedName("check_in_time") val checkInTime: String? = null,//到达网点时间
    @SerializedName("check_out_time") val checkOutTime: String? = null,//离开网点时间
    @SerializedName("receive_schedule") val receiveSchedule: String? = null,//收件计划
    @SerializedName("delivery_schedule") val deliverySchedule: String? = null,//派件计划
) : BaseBean()
