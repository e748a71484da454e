/*
 * Models the handover detail response as data classes that Gson fills from JSON. The top-level
 * object groups four optional sections: a flat set of basic fields, and three sections that each
 * wrap a single list of rows. Each @SerializedName maps a snake_case JSON key to a camelCase
 * property. Every property is nullable and defaults to null, so a key missing from the JSON leaves
 * its property null, and readers must null-check both the sections and their lists.
 */
package com.sytavio.admin.components.handover.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Each of the four sections can be null on its own. For example, a payload containing only
 * "basic_info" gives null waybillInfo, cargoInfo and assignInfo.
 */
data class HandoverDetail(
    @SerializedName("basic_info")
    val basicInfo: BasicInfo? = null,
    @SerializedName("waybill_info")
    val waybillInfo: WaybillInfo? = null,
    @SerializedName("cargo_info")
    val cargoInfo: CargoInfo? = null,
    @SerializedName("assign_info")
    val assignInfo: AssignInfo? = null
) : BaseBean() {

    /** 基本信息 */
    data class BasicInfo(
        @SerializedName("third_party_id")
        val thirdPartyId: String? = null,
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("status_display")
        val statusDisplay: String? = null,
        @SerializedName("project_id")
        val projectId: String? = null,
        @SerializedName("project_name")
        val projectName: String? = null,
        @SerializedName("line_id")
        val lineId: String? = null,
        @SerializedName("line_name")
        val lineName: String? = null,
        @SerializedName("waybill_id")
        val waybillId: String? = null,
        @SerializedName("receive_time")
        val receiveTime: String? = null,
        @SerializedName("loading_time")
        val loadingTime: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("project_city_adcode")
        val projectCityAdcode: Int? = null
    ) : BaseBean()

    /** 运单信息 */
    data class WaybillInfo(
        @SerializedName("list")
        val list: List<WaybillPoint>? = null
    ) : BaseBean() {
        /**
         * One stop in the waybill list. pointTypeDisplay carries a text form beside the raw
         * integer pointType, in the same way that statusDisplay sits beside status in BasicInfo.
         */
        data class WaybillPoint(
            @SerializedName("index")
            val index: Int? = null,
            @SerializedName("point_type")
            val pointType: Int? = null,
            @SerializedName("point_type_display")
            val pointTypeDisplay: String? = null,
            @SerializedName("address")
            val address: String? = null,
            @SerializedName("latest_arrival_time")
            val latestArrivalTime: String? = null
        ) : BaseBean()
    }

    /** 货物信息 */
    data class CargoInfo(
        @SerializedName("list")
        val list: List<Cargo>? = null
    ) : BaseBean() {
        /**
         * Weight, volume, amount, average weight and the main-waybill flag all arrive as strings,
         * not numbers or booleans. Any arithmetic or comparison needs parsing first, and the
         * caller must handle null or non-numeric values.
         */
        data class Cargo(
            @SerializedName("waybill_no")
            val waybillNo: String? = null,
            @SerializedName("cargo_name")
            val cargoName: String? = null,
            @SerializedName("cargo_weight")
            val cargoWeight: String? = null,
            @SerializedName("cargo_volume")
            val cargoVolume: String? = null,
            @SerializedName("cargo_amount")
            val cargoAmount: String? = null,
            @SerializedName("average_weight")
            val averageWeight: String? = null,
            @SerializedName("is_main_waybill")
            val isMainWaybill: String? = null
        ) : BaseBean()
    }

    /** 指派信息 */
    data class AssignInfo(
        @SerializedName("list")
        val list: List<AssignRecord>? = null
    ) : BaseBean() {
        /**
         * One assignment row. The driver, carrier and vehicle fields are all optional strings, so
         * an entry may lack any of them.
         */
        data class AssignRecord(
            @SerializedName("driver_id")
            val driverId: String? = null,
            @SerializedName("driver_name")
            val driverName: String? = null,
            @SerializedName("driver_mobile")
            val driverMobile: String? = null,
            @SerializedName("carrier_id")
            val carrierId: String? = null,
            @SerializedName("car_num")
            val carNum: String? = null,
            @SerializedName("car_type")
            val carType: String? = null
        ) : BaseBean()
    }
}
