/*
 * Holds one task point as Gson reads it from JSON, with each property bound to its snake_case key
 * by the annotation.
 */
package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null; coordinates, distance, times and schedules stay as strings.
 */
data class TaskPoint(
    @JsonName("seq")
    val seq: Int? = null,
    @JsonName("point_code")
    val pointCode: String? = null,
    @JsonName("point_type_display")
    val pointTypeDisplay: String? = null,
    @JsonName("address")
    val address: String? = null,
    @JsonName("longitude")
    val longitude: String? = null,
    @JsonName("latitude")
    val latitude: String? = null,
    @JsonName("distance")
    val distance: String? = null,
    @JsonName("check_in_time")
    val checkInTime: String? = null,
    @JsonName("check_out_time")
    val checkOutTime: String? = null,
    @JsonName("receive_schedule")
    val receiveSchedule: String? = null,
    @JsonName("delivery_schedule")
    val deliverySchedule: String? = null
) : BaseBean()
