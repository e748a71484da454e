/*
 * Holds one task point as read from JSON through Gson, with each field tied to its snake_case key
 * by SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * payload leaves that field null.
 */
package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Coordinates, distance and the check-in and check-out times stay strings here, so callers must
 * parse them before doing any arithmetic.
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
) : BaseBean()
