/*
 * Describes one stop on a customer task's route as read from JSON: its order, code, type label,
 * address, coordinates, distance, check-in and check-out times, and its receive and delivery
 * schedules.
 */
package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

/**
 * Longitude, latitude and distance arrive as Strings, not numbers, so they must be parsed before
 * any arithmetic; every property, seq included, defaults to null when its key is missing.
 */
data class TaskPoint(
    @SerializedName("seq")
    val seq: Int? = null,
    @SerializedName("point_code")
    val pointCode: String? = null,
    @SerializedName("point_type_display")
    val pointTypeDisplay: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("distance")
    val distance: String? = null,
    @SerializedName("check_in_time")
    val checkInTime: String? = null,
    @SerializedName("check_out_time")
    val checkOutTime: String? = null,
    @SerializedName("receive_schedule")
    val receiveSchedule: String? = null,
    @SerializedName("delivery_schedule")
    val deliverySchedule: String? = null,
    ): BaseBean()
