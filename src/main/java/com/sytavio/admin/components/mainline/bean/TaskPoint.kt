/*
 * Holds one stop of a task route as read by Gson from JSON. Every field is nullable and defaults
 * to null, so any key missing from the payload simply stays null.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Coordinates, distance and check-in and check-out times are kept as the strings received, so any
 * numeric or time handling has to parse them first. Equality and copy cover all eleven fields.
 */
data class TaskPoint(
    // 节点顺序
    @SerializedName("seq")
    val seq: Int? = null,
    // 点位编号
    @SerializedName("point_code")
    val pointCode: String? = null,
    // 点位类型
    @SerializedName("point_type_display")
    val pointTypeDisplay: String? = null,
    // 地址
    @SerializedName("address")
    val address: String? = null,
    // 经度
    @SerializedName("longitude")
    val longitude: String? = null,
    // 纬度
    @SerializedName("latitude")
    val latitude: String? = null,
    // 距离
    @SerializedName("distance")
    val distance: String? = null,
    // 签到时间
    @SerializedName("check_in_time")
    val checkInTime: String? = null,
    // 签出时间
    @SerializedName("check_out_time")
    val checkOutTime: String? = null,
    // 收货计划
    @SerializedName("receive_schedule")
    val receiveSchedule: String? = null,
    // 送货计划
    @SerializedName("delivery_schedule")
    val deliverySchedule: String? = null,
) : BaseBean()
