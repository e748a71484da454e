/*
 * Carries one order's monitoring record as read from JSON. Each snake_case key maps through
 * @SerializedName onto a nullable property that defaults to null, so a missing key leaves that
 * property null. Times stay raw strings, and status is a nullable Int kept beside its ready-made
 * display text.
 */
package com.sytavio.admin.components.monitor.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class OrderMonitorBean(
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("waybill_no")
    val waybillNo: String? = null,
    @SerializedName("sub_waybill_no")
    val subWaybillNo: String? = null,
    @SerializedName("planed_arrive_time")
    val planedArriveTime: String? = null,
    @SerializedName("actual_arrive_time")
    val actualArriveTime: String? = null,
    @SerializedName("driver_id")
    val driverId: String? = null,
    @SerializedName("driver_info")
    val driverInfo: String? = null,
    @SerializedName("driver_mobile")
    val driverMobile: String? = null,
    @SerializedName("pick_time")
    val pickTime: String? = null,
    @SerializedName("load_scan_time")
    val loadScanTime: String? = null,
    @SerializedName("unload_scan_time")
    val unloadScanTime: String? = null,
    @SerializedName("task_created_at")
    val taskCreatedAt: String? = null,
    @SerializedName("requested_delivery_time")
    val requestedDeliveryTime: String? = null,
    @SerializedName("cargo_name")
    val cargoName: String? = null,
    @SerializedName("exception_reason")
    val exceptionReason: String? = null,
    @SerializedName("flight_no")
    val flightNo: String? = null,
    @SerializedName("pre_waybill_no")
    val preWaybillNo: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("status_display")
    val statusDisplay: String? = null
) : BaseBean() {
    /**
     * Declared in the class body rather than the constructor, so the data-class equals, hashCode,
     * toString and copy all ignore it, and an instance made by copy() starts as false again.
     */
    var expanded = false
}
