package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor, and any key missing from the payload stays null rather than failing. Readers must
 * handle null on every field, including ids and flags. The is_ fields are kept as Int rather than
 * Boolean, so callers compare the raw number. Nothing here maps one to a yes or no value. Most
 * amounts arrive in pairs: an Int and a matching _display String. Nothing here keeps the two in
 * step, so text shown to users should come from the display field and not be rebuilt from the
 * number. Generated equals, hashCode and copy cover only these constructor properties and ignore
 * any state held in BaseBean. Equality also compares disPoints element by element.
 */
data class LineInfo(
    @c_2("charge_car_type")
    val chargeCarType: String? = null,
    @c_2("charge_car_type_display")
    val chargeCarTypeDisplay: String? = null,
    @c_2("charge_car_type_id")
    val chargeCarTypeId: Int? = null,
    @c_2("charge_price")
    val chargePrice: Int? = null,
    @c_2("charge_price_display")
    val chargePriceDisplay: String? = null,
    @c_2("charge_unit")
    val chargeUnit: Int? = null,
    @c_2("charge_unit_display")
    val chargeUnitDisplay: String? = null,
    @c_2("comment")
    val comment: String? = null,
    @c_2("created_at")
    val createdAt: String? = null,
    @c_2("creater_id")
    val createrId: Int? = null,
    @c_2("customer_bottom_price")
    val customerBottomPrice: Int? = null,
    @c_2("customer_bottom_price_display")
    val customerBottomPriceDisplay: String? = null,
    @c_2("customer_rules_photo")
    val customerRulesPhoto: String? = null,
    @c_2("dis_points")
    val disPoints: List<DisPoint>? = null,
    @c_2("distance_max")
    val distanceMax: Int? = null,
    @c_2("emergency_vehicle")
    val emergencyVehicle: Int? = null,
    @c_2("empty_return_cost")
    val emptyReturnCost: Int? = null,
    @c_2("empty_return_cost_display")
    val emptyReturnCostDisplay: String? = null,
    @c_2("estimate_point_num")
    val estimatePointNum: Int? = null,
    @c_2("gas_cost")
    val gasCost: Int? = null,
    @c_2("gas_cost_display")
    val gasCostDisplay: String? = null,
    @c_2("highway_cost")
    val highwayCost: Int? = null,
    @c_2("highway_cost_display")
    val highwayCostDisplay: String? = null,
    @c_2("id")
    val id: Int? = null,
    @c_2("is_back")
    val isBack: Int? = null,
    @c_2("is_collecting_money")
    val isCollectingMoney: Int? = null,
    @c_2("is_del")
    val isDel: Int? = null,
    @c_2("is_need_go_upstairs")
    val isNeedGoUpstairs: Int? = null,
    @c_2("is_need_lock")
    val isNeedLock: Int? = null,
    @c_2("is_need_tuiche")
    val isNeedTuiche: Int? = null,
    @c_2("is_req_xiaogong")
    val isReqXiaogong: Int? = null,
    @c_2("is_take_motorways")
    val isTakeMotorways: Int? = null,
    @c_2("is_with_board")
    val isWithBoard: Int? = null,
    @c_2("is_with_load")
    val isWithLoad: Int? = null,
    @c_2("is_with_unload")
    val isWithUnload: Int? = null,
    @c_2("line_code")
    val lineCode: String? = null,
    @c_2("line_name")
    val lineName: String? = null,
    @c_2("line_status")
    val lineStatus: Int? = null,
    @c_2("line_status_display")
    val lineStatusDisplay: String? = null,
    @c_2("line_used_count")
    val lineUsedCount: Int? = null,
    @c_2("load_cost")
    val loadCost: Int? = null,
    @c_2("load_cost_display")
    val loadCostDisplay: String? = null,
    @c_2("mancarpower_cost")
    val mancarpowerCost: Int? = null,
    @c_2("mancarpower_cost_display")
    val mancarpowerCostDisplay: String? = null,
    @c_2("order_input_type")
    val orderInputType: Int? = null,
    @c_2("other_cost")
    val otherCost: Int? = null,
    @c_2("other_cost_display")
    val otherCostDisplay: String? = null,
    @c_2("packet_code")
    val packetCode: String? = null,
    @c_2("project_id")
    val projectId: Int? = null,
    @c_2("receipt_info")
    val receiptInfo: String? = null,
    @c_2("receipt_type")
    val receiptType: Int? = null,
    @c_2("recommend_price")
    val recommendPrice: Int? = null,
    @c_2("recommend_price_display")
    val recommendPriceDisplay: String? = null,
    @c_2("route_range")
    val routeRange: Int? = null,
    @c_2("routing_type")
    val routingType: Int? = null,
    @c_2("routing_type_display")
    val routingTypeDisplay: String? = null,
    @c_2("running_end")
    val runningEnd: String? = null,
    @c_2("running_range")
    val runningRange: Int? = null,
    @c_2("running_start")
    val runningStart: String? = null,
    @c_2("scene_mode")
    val sceneMode: Int? = null,
    @c_2("scene_mode_display")
    val sceneModeDisplay: Any? = null,
    @c_2("self_cost")
    val selfCost: Int? = null,
    @c_2("self_cost_display")
    val selfCostDisplay: String? = null,
    @c_2("society_cost")
    val societyCost: Int? = null,
    @c_2("society_cost_display")
    val societyCostDisplay: String? = null,
    @c_2("suit_work_day")
    val suitWorkDay: String? = null,
    @c_2("transport_bottom_price")
    val transportBottomPrice: Int? = null,
    @c_2("transport_bottom_price_display")
    val transportBottomPriceDisplay: String? = null,
    @c_2("transport_rules_photo")
    val transportRulesPhoto: String? = null,
    @c_2("union_cost")
    val unionCost: Int? = null,
    @c_2("union_cost_display")
    val unionCostDisplay: String? = null,
    @c_2("updated_at")
    val updatedAt: String? = null,
    @c_2("waiting_cost")
    val waitingCost: Int? = null,
    @c_2("waiting_cost_display")
    val waitingCostDisplay: String? = null,
    @c_2("warehouse_range")
    val warehouseRange: Int? = null,
    @c_2("work_end")
    val workEnd: String? = null,
    @c_2("work_start")
    val workStart: String? = null,
    @c_2("cost_rule_type")
    val costRuleType: Int? = null
):BaseBean(){

    // One stop on a line, held in the parent's disPoints list. It is a nested class, not inner, so
    // it keeps no reference to the parent LineInfo. The list is not sorted by seq and entries are
    // not dropped when is_del is set, so callers that need stop order or only live stops must sort
    // or filter themselves. Latitude and longitude are Double and may both be null. coord_sys is
    // stored without any conversion.
    data class DisPoint(
        @c_2("adcode")
        val adcode: String? = null,
        @c_2("address")
        val address: String? = null,
        @c_2("address_detail")
        val addressDetail: String? = null,
        @c_2("address_type")
        val addressType: Int? = null,
        @c_2("address_type_display")
        val addressTypeDisplay: String? = null,
        @c_2("business_area")
        val businessArea: String? = null,
        @c_2("city")
        val city: String? = null,
        @c_2("citycode")
        val cityCode: Int? = null,
        @c_2("coord_sys")
        val coordSys: Int? = null,
        @c_2("created_at")
        val createdAt: String? = null,
        @c_2("deleted_at")
        val deletedAt: Any? = null,
        @c_2("distance")
        val distance: Int? = null,
        @c_2("district")
        val district: String? = null,
        @c_2("id")
        val id: Int? = null,
        @c_2("is_del")
        val isDel: Int? = null,
        @c_2("latitude")
        val latitude: Double? = null,
        @c_2("load_type")
        val loadType: Int? = null,
        @c_2("longitude")
        val longitude: Double? = null,
        @c_2("number")
        val number: String? = null,
        @c_2("point_check_in")
        val pointCheckIn: String? = null,
        @c_2("point_check_out")
        val pointCheckOut: String? = null,
        @c_2("project_id")
        val projectId: Int? = null,
        @c_2("project_line_info_id")
        val projectLineInfoId: Int? = null,
        @c_2("province")
        val province: String? = null,
        @c_2("provincecode")
        val provincecode: String? = null,
        @c_2("route_range")
        val routeRange: Int? = null,
        @c_2("seq")
        val seq: Int? = null,
        @c_2("street")
        val street: String? = null,
        @c_2("township")
        val township: String? = null,
        @c_2("updated_at")
        val updatedAt: String? = null,
        @c_2("warehouse_range")
        val warehouseRange: Int? = null
    ):BaseBean()
}
