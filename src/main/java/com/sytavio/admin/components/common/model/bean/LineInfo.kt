/*
 * Describes a route line record and its stop points as the JSON payload of a web API, mapped by
 * Gson through the SerializedName annotation on each property. LineInfo carries the line's
 * pricing, scheduling and service options and holds its points as a list of the nested DisPoint
 * type. Both types extend BaseBean and hold no logic of their own. Parsing follows one path: Gson
 * fills a LineInfo from the top-level object, then builds one DisPoint for each element of the
 * dis_points array. Every property is a nullable val that defaults to null, so a key missing from
 * the JSON leaves its property null, and an instance never changes after it is built.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value is the exact JSON key, so renaming a Kotlin property is safe but
 * changing the annotation string breaks the mapping. Many amounts come in pairs, such as
 * charge_price with charge_price_display: an Int for arithmetic and a String for showing. The Int
 * fields accept only whole JSON numbers within the Int range. Gson's reader rejects a value such
 * as 12.5 with an exception instead of rounding it, and that exception aborts parsing of the whole
 * object. The yes/no-style keys (is_back, is_need_lock and the rest) are Int, not Boolean, so
 * callers test them by number. The scene_mode_display field is Any?, so Gson gives back whatever
 * JSON shape arrives: a String, a Double for any number, a Map, a List or null. Callers must check
 * its type before they use it. Being a data class, equals, hashCode, copy and toString use only
 * the constructor properties here, not any state BaseBean declares.
 */
data class LineInfo(
    @SerializedName("charge_car_type")
    val chargeCarType: String? = null,
    @SerializedName("charge_car_type_display")
    val chargeCarTypeDisplay: String? = null,
    @SerializedName("charge_car_type_id")
    val chargeCarTypeId: Int? = null,
    @SerializedName("charge_price")
    val chargePrice: Int? = null,
    @SerializedName("charge_price_display")
    val chargePriceDisplay: String? = null,
    @SerializedName("charge_unit")
    val chargeUnit: Int? = null,
    @SerializedName("charge_unit_display")
    val chargeUnitDisplay: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("creater_id")
    val createrId: Int? = null,
    @SerializedName("customer_bottom_price")
    val customerBottomPrice: Int? = null,
    @SerializedName("customer_bottom_price_display")
    val customerBottomPriceDisplay: String? = null,
    @SerializedName("customer_rules_photo")
    val customerRulesPhoto: String? = null,
    @SerializedName("dis_points")
    val disPoints: List<DisPoint>? = null,
    @SerializedName("distance_max")
    val distanceMax: Int? = null,
    @SerializedName("emergency_vehicle")
    val emergencyVehicle: Int? = null,
    @SerializedName("empty_return_cost")
    val emptyReturnCost: Int? = null,
    @SerializedName("empty_return_cost_display")
    val emptyReturnCostDisplay: String? = null,
    @SerializedName("estimate_point_num")
    val estimatePointNum: Int? = null,
    @SerializedName("gas_cost")
    val gasCost: Int? = null,
    @SerializedName("gas_cost_display")
    val gasCostDisplay: String? = null,
    @SerializedName("highway_cost")
    val highwayCost: Int? = null,
    @SerializedName("highway_cost_display")
    val highwayCostDisplay: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("is_back")
    val isBack: Int? = null,
    @SerializedName("is_collecting_money")
    val isCollectingMoney: Int? = null,
    @SerializedName("is_del")
    val isDel: Int? = null,
    @SerializedName("is_need_go_upstairs")
    val isNeedGoUpstairs: Int? = null,
    @SerializedName("is_need_lock")
    val isNeedLock: Int? = null,
    @SerializedName("is_need_tuiche")
    val isNeedTuiche: Int? = null,
    @SerializedName("is_req_xiaogong")
    val isReqXiaogong: Int? = null,
    @SerializedName("is_take_motorways")
    val isTakeMotorways: Int? = null,
    @SerializedName("is_with_board")
    val isWithBoard: Int? = null,
    @SerializedName("is_with_load")
    val isWithLoad: Int? = null,
    @SerializedName("is_with_unload")
    val isWithUnload: Int? = null,
    @SerializedName("line_code")
    val lineCode: String? = null,
    @SerializedName("line_name")
    val lineName: String? = null,
    @SerializedName("line_status")
    val lineStatus: Int? = null,
    @SerializedName("line_status_display")
    val lineStatusDisplay: String? = null,
    @SerializedName("line_used_count")
    val lineUsedCount: Int? = null,
    @SerializedName("load_cost")
    val loadCost: Int? = null,
    @SerializedName("load_cost_display")
    val loadCostDisplay: String? = null,
    @SerializedName("mancarpower_cost")
    val mancarpowerCost: Int? = null,
    @SerializedName("mancarpower_cost_display")
    val mancarpowerCostDisplay: String? = null,
    @SerializedName("order_input_type")
    val orderInputType: Int? = null,
    @SerializedName("other_cost")
    val otherCost: Int? = null,
    @SerializedName("other_cost_display")
    val otherCostDisplay: String? = null,
    @SerializedName("packet_code")
    val packetCode: String? = null,
    @SerializedName("project_id")
    val projectId: Int? = null,
    @SerializedName("receipt_info")
    val receiptInfo: String? = null,
    @SerializedName("receipt_type")
    val receiptType: Int? = null,
    @SerializedName("recommend_price")
    val recommendPrice: Int? = null,
    @SerializedName("recommend_price_display")
    val recommendPriceDisplay: String? = null,
    @SerializedName("route_range")
    val routeRange: Int? = null,
    @SerializedName("routing_type")
    val routingType: Int? = null,
    @SerializedName("routing_type_display")
    val routingTypeDisplay: String? = null,
    @SerializedName("running_end")
    val runningEnd: String? = null,
    @SerializedName("running_range")
    val runningRange: Int? = null,
    @SerializedName("running_start")
    val runningStart: String? = null,
    @SerializedName("scene_mode")
    val sceneMode: Int? = null,
    @SerializedName("scene_mode_display")
    val sceneModeDisplay: Any? = null,
    @SerializedName("self_cost")
    val selfCost: Int? = null,
    @SerializedName("self_cost_display")
    val selfCostDisplay: String? = null,
    @SerializedName("society_cost")
    val societyCost: Int? = null,
    @SerializedName("society_cost_display")
    val societyCostDisplay: String? = null,
    @SerializedName("suit_work_day")
    val suitWorkDay: String? = null,
    @SerializedName("transport_bottom_price")
    val transportBottomPrice: Int? = null,
    @SerializedName("transport_bottom_price_display")
    val transportBottomPriceDisplay: String? = null,
    @SerializedName("transport_rules_photo")
    val transportRulesPhoto: String? = null,
    @SerializedName("union_cost")
    val unionCost: Int? = null,
    @SerializedName("union_cost_display")
    val unionCostDisplay: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("waiting_cost")
    val waitingCost: Int? = null,
    @SerializedName("waiting_cost_display")
    val waitingCostDisplay: String? = null,
    @SerializedName("warehouse_range")
    val warehouseRange: Int? = null,
    @SerializedName("work_end")
    val workEnd: String? = null,
    @SerializedName("work_start")
    val workStart: String? = null,
    @SerializedName("cost_rule_type")
    val costRuleType: Int? = null
):BaseBean(){

    // A nested, non-inner data class, so a DisPoint holds no reference to its enclosing LineInfo
    // and is written as LineInfo.DisPoint elsewhere. The dis_points list keeps the order of the
    // JSON array, and nothing here sorts or filters it by seq. Gson does not act on is_del or
    // deleted_at, so points marked as deleted still appear in the list. Note that citycode maps to
    // cityCode as an Int while provincecode stays a String, so the two codes need different
    // handling. The deleted_at field is Any? and follows the same rule as scene_mode_display: its
    // runtime type depends on the JSON value. The latitude and longitude fields are Double, and
    // coord_sys is carried beside them as an Int with no conversion done here. Like the outer
    // class, it extends BaseBean, and its generated equality covers only the properties listed in
    // its constructor.
    data class DisPoint(
        @SerializedName("adcode")
        val adcode: String? = null,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("address_detail")
        val addressDetail: String? = null,
        @SerializedName("address_type")
        val addressType: Int? = null,
        @SerializedName("address_type_display")
        val addressTypeDisplay: String? = null,
        @SerializedName("business_area")
        val businessArea: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("citycode")
        val cityCode: Int? = null,
        @SerializedName("coord_sys")
        val coordSys: Int? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("deleted_at")
        val deletedAt: Any? = null,
        @SerializedName("distance")
        val distance: Int? = null,
        @SerializedName("district")
        val district: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("is_del")
        val isDel: Int? = null,
        @SerializedName("latitude")
        val latitude: Double? = null,
        @SerializedName("load_type")
        val loadType: Int? = null,
        @SerializedName("longitude")
        val longitude: Double? = null,
        @SerializedName("number")
        val number: String? = null,
        @SerializedName("point_check_in")
        val pointCheckIn: String? = null,
        @SerializedName("point_check_out")
        val pointCheckOut: String? = null,
        @SerializedName("project_id")
        val projectId: Int? = null,
        @SerializedName("project_line_info_id")
        val projectLineInfoId: Int? = null,
        @SerializedName("province")
        val province: String? = null,
        @SerializedName("provincecode")
        val provincecode: String? = null,
        @SerializedName("route_range")
        val routeRange: Int? = null,
        @SerializedName("seq")
        val seq: Int? = null,
        @SerializedName("street")
        val street: String? = null,
        @SerializedName("township")
        val township: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("warehouse_range")
        val warehouseRange: Int? = null
    ):BaseBean()
}
