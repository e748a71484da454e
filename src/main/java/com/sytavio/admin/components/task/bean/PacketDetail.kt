/*
 * Describes one packet response as Gson-mapped data classes. PacketDetail holds the packet header
 * (PacketInfo) and a list of TaskInfo entries, and each TaskInfo nests its base record, its
 * ordered distribution points and its requirement flags. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor that Gson can call. Keys missing from the
 * JSON therefore keep those defaults, while a key sent as JSON null still becomes null. No logic
 * runs here, so callers null-check each level before use.
 */
package com.sytavio.admin.components.task.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Top-level response. packetInfo defaults to null while taskInfo defaults to an empty list, so a
 * reply without "task_info" iterates zero tasks but a reply without "packet_info" needs a null
 * check. Both are vals, so an instance is replaced through copy rather than changed in place.
 * Equality and hashCode come from the data class and walk the whole nested tree.
 */
data class PacketDetail(
    @SerializedName("packet_info")
    val packetInfo: PacketInfo? = null,
    @SerializedName("task_info")
    val taskInfo: List<TaskInfo>? = listOf()
) : BaseBean() {

    /**
     * One task inside the packet. Each nested object defaults to a fresh instance of its own
     * all-default class, so when a task's JSON omits "requirement", requirement?.isBack reads 0
     * rather than null. disPoints keeps the order of the JSON array; the seq field on each point
     * is a separate value and nothing here sorts by it.
     */
    data class TaskInfo(

        @SerializedName("base_info")
        val baseInfo: BaseInfo? = BaseInfo(),
        @SerializedName("dis_points")
        val disPoints: List<DisPoint>? = listOf(),
        @SerializedName("requirement")
        val requirement: Requirement? = Requirement()
    ) : BaseBean() {

        /**
         * Flat task record. Numeric fields default to 0, so a missing "deal_price" and a real deal
         * price of 0 look the same; only projectLocateCityAdcode defaults to null and so tells
         * absence apart. Ranges arrive as separate min and max pairs, for example cargo_weight_min
         * 100 and cargo_weight_max 500, and nothing here checks that min does not exceed max.
         * deletedAt is typed Any, so Gson picks the runtime type from the JSON value (String,
         * Double or a map), and its default is a bare object.
         */
        data class BaseInfo(
            @SerializedName("base_price")
            val basePrice: Int? = 0,
            @SerializedName("car_num")
            val carNum: String? = "",
            @SerializedName("cargo_number_max")
            val cargoNumberMax: Int? = 0,
            @SerializedName("cargo_number_min")
            val cargoNumberMin: Int? = 0,
            @SerializedName("cargo_type")
            val cargoType: String? = "",
            @SerializedName("cargo_type_display")
            val cargoTypeDisplay: String? = "",
            @SerializedName("cargo_volume_max")
            val cargoVolumeMax: Int? = 0,
            @SerializedName("cargo_volume_min")
            val cargoVolumeMin: Int? = 0,
            @SerializedName("cargo_weight_max")
            val cargoWeightMax: Int? = 0,
            @SerializedName("cargo_weight_min")
            val cargoWeightMin: Int? = 0,
            @SerializedName("carrier_id")
            val carrierId: Int? = 0,
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("deal_price")
            val dealPrice: Int? = 0,
            @SerializedName("deleted_at")
            val deletedAt: Any? = Any(),
            @SerializedName("distance_max")
            val distanceMax: Int? = 0,
            @SerializedName("distance_min")
            val distanceMin: Int? = 0,
            @SerializedName("distribution_point_max")
            val distributionPointMax: Int? = 0,
            @SerializedName("distribution_point_min")
            val distributionPointMin: Int? = 0,
            @SerializedName("driver_id")
            val driverId: Int? = 0,
            @SerializedName("driver_welfare")
            val driverWelfare: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("is_del")
            val isDel: Int? = 0,
            @SerializedName("line_id")
            val lineId: String? = "",
            @SerializedName("line_name")
            val lineName: String? = "",
            @SerializedName("packet_id")
            val packetId: Int? = 0,
            @SerializedName("project_contract_id")
            val projectContractId: Int? = 0,
            @SerializedName("project_contract_settlement_id")
            val projectContractSettlementId: Int? = 0,
            @SerializedName("project_id")
            val projectId: String? = "",
            @SerializedName("project_name")
            val projectName: String? = "",
            @SerializedName("project_locate_city_adcode")
            val projectLocateCityAdcode: Int? = null,
            @SerializedName("status")
            val status: Int? = 0,
            @SerializedName("substatus")
            val substatus: Int? = 0,
            @SerializedName("task_seq")
            val taskSeq: Int? = 0,
            @SerializedName("time_cost")
            val timeCost: Int? = 0,
            @SerializedName("overall_project_type")
            val overallProjectType: Int? = 0,
            @SerializedName("updated_at")
            val updatedAt: String? = "",
            @SerializedName("work_begin_time")
            val workBeginTime: String? = ""
        ) : BaseBean()

        /**
         * One stop of the task. Latitude and longitude are Doubles defaulting to 0.0, so a point
         * without coordinates reads as 0.0, 0.0 rather than null. coordSys is an integer sent
         * alongside them and is not interpreted here. Address parts (province, city, district,
         * township, street) and codes such as adcode and citycode are all held as strings.
         */
        data class DisPoint(
            @SerializedName("adcode")
            val adcode: String? = "",
            @SerializedName("address")
            val address: String? = "",
            @SerializedName("address_detail")
            val addressDetail: String? = "",
            @SerializedName("business_area")
            val businessArea: String? = "",
            @SerializedName("city")
            val city: String? = "",
            @SerializedName("citycode")
            val citycode: String? = "",
            @SerializedName("contact_mobile")
            val contactMobile: String? = "",
            @SerializedName("contact_name")
            val contactName: String? = "",
            @SerializedName("coord_sys")
            val coordSys: Int? = 0,
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("deleted_at")
            val deletedAt: Any? = Any(),
            @SerializedName("dis_type")
            val disType: Int? = 0,
            @SerializedName("distance")
            val distance: Int? = 0,
            @SerializedName("district")
            val district: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("is_del")
            val isDel: Int? = 0,
            @SerializedName("latitude")
            val latitude: Double? = 0.0,
            @SerializedName("load_type")
            val loadType: Int? = 0,
            @SerializedName("longitude")
            val longitude: Double? = 0.0,
            @SerializedName("number")
            val number: String? = "",
            @SerializedName("point_check_in")
            val pointCheckIn: String? = "",
            @SerializedName("point_check_out")
            val pointCheckOut: String? = "",
            @SerializedName("province")
            val province: String? = "",
            @SerializedName("seq")
            val seq: Int? = 0,
            @SerializedName("street")
            val street: String? = "",
            @SerializedName("task_id")
            val taskId: Int? = 0,
            @SerializedName("township")
            val township: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ) : BaseBean()

        /**
         * Service requirements of the task. The is_ fields are integers rather than Booleans, so
         * callers compare them to numbers, and a missing flag reads 0. isDel here is typed Any
         * with a bare-object default, unlike the Int isDel of the sibling classes. carTypeIds and
         * cityIds each arrive as a single string, while carTypeIdsDisplay is a list of strings
         * kept beside them.
         */
        data class Requirement(
            @SerializedName("car_type_ids")
            val carTypeIds: String? = "",
            @SerializedName("car_type_ids_display")
            val carTypeIdsDisplay: List<String>? = listOf(),
            @SerializedName("city_ids")
            val cityIds: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("is_back")
            val isBack: Int? = 0,
            @SerializedName("is_collecting_money")
            val isCollectingMoney: Int? = 0,
            @SerializedName("is_del")
            val isDel: Any? = Any(),
            @SerializedName("is_need_go_upstairs")
            val isNeedGoUpstairs: Int? = 0,
            @SerializedName("is_need_lock")
            val isNeedLock: Int? = 0,
            @SerializedName("is_need_tuiche")
            val isNeedTuiche: Int? = 0,
            @SerializedName("is_req_xiaogong")
            val isReqXiaogong: Int? = 0,
            @SerializedName("is_take_motorways")
            val isTakeMotorways: Int? = 0,
            @SerializedName("is_with_board")
            val isWithBoard: Int? = 0,
            @SerializedName("is_with_load")
            val isWithLoad: Int? = 0,
            @SerializedName("is_with_unload")
            val isWithUnload: Int? = 0,
            @SerializedName("receipt_info")
            val receiptInfo: String? = "",
            @SerializedName("receipt_type")
            val receiptType: Int? = 0,
            @SerializedName("task_id")
            val taskId: Int? = 0,
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ) : BaseBean()
    }

    /**
     * Packet header. taskCount comes from the server and is not derived from
     * PacketDetail.taskInfo, so the two can differ, and a missing count reads 0. packetStatus is
     * the numeric code and packetStatusDisplay the text sent with it; nothing here keeps them in
     * step. Times such as matchEndTime stay strings and are not parsed.
     */
    data class PacketInfo(
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("creater_id")
        val createrId: Int? = 0,
        @SerializedName("deleted_at")
        val deletedAt: Any? = Any(),
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("is_del")
        val isDel: Int? = 0,
        @SerializedName("match_end_time")
        val matchEndTime: String? = "",
        @SerializedName("packet_status")
        val packetStatus: Int? = 0,
        @SerializedName("packet_status_display")
        val packetStatusDisplay: String? = "",
        @SerializedName("packet_type")
        val packetType: Int? = 0,
        @SerializedName("task_count")
        val taskCount: Int? = 0,
        @SerializedName("updated_at")
        val updatedAt: String? = ""
    ) : BaseBean()
}
