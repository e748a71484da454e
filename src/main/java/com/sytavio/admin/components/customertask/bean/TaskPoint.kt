package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Coordinates and distance are kept as strings and may be null, so parse and check them before any
 * arithmetic. seq is also nullable, so any ordering by it must place missing values.
 */
data class TaskPoint(
    @c_2("seq")
    val seq: Int? = null,
    @c_2("point_code")
    val pointCode: String? = null,
    @c_2("point_type_display")
    val pointTypeDisplay: String? = null,
    @c_2("address")
    val address: String? = null,
    @c_2("longitude")
    val longitude: String? = null,
    @c_2("latitude")
    val latitude: String? = null,
    @c_2("distance")
    val distance: String? = null,
    @c_2("check_in_time")
    val checkInTime: String? = null,
    @c_2("check_out_time")
    val checkOutTime: String? = null,
    @c_2("receive_schedule")
    val receiveSchedule: String? = null,
    @c_2("delivery_schedule")
    val deliverySchedule: String? = null,
    ): BaseBean()
