package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a point missing any key still builds.
 * Coordinates and distance stay strings and must be parsed before any arithmetic.
 */
data class TaskPoint(
    // 节点顺序
    @c_2("seq")
    val seq: Int? = null,
    // 点位编号
    @c_2("point_code")
    val pointCode: String? = null,
    // 点位类型
    @c_2("point_type_display")
    val pointTypeDisplay: String? = null,
    // 地址
    @c_2("address")
    val address: String? = null,
    // 经度
    @c_2("longitude")
    val longitude: String? = null,
    // 纬度
    @c_2("latitude")
    val latitude: String? = null,
    // 距离
    @c_2("distance")
    val distance: String? = null,
    // 签到时间
    @c_2("check_in_time")
    val checkInTime: String? = null,
    // 签出时间
    @c_2("check_out_time")
    val checkOutTime: String? = null,
    // 收货计划
    @c_2("receive_schedule")
    val receiveSchedule: String? = null,
    // 送货计划
    @c_2("delivery_schedule")
    val deliverySchedule: String? = null,
) : BaseBean()
