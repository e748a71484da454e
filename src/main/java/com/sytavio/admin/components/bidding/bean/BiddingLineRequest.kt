/*
 * Holds one bidding line as exchanged in JSON through Gson, with each property tied to a
 * snake_case key by the SerializedName annotation imported under the alias JsonField. Costs,
 * prices, distances and times are carried as strings, and flags and codes as Int. Many raw values
 * have a companion string ending in display carried alongside, so code reading the bean picks the
 * raw or display form it needs. Nested data comes in as a list of strings for the work range and
 * two AddressInfo objects for origin and destination, which Gson fills through their own mappings.
 */
package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every constructor parameter is nullable and defaults to null, so Kotlin also emits a no-argument
 * constructor on the JVM. Gson can use that constructor, which leaves any key absent from the JSON
 * as null instead of failing. Only biddingId is a var, so it alone can be reassigned after
 * construction; any other change needs copy(). As a data class, equals, hashCode, toString and
 * copy cover only these constructor properties, so state held in BaseBean is ignored when two
 * requests are compared. A property can be renamed without changing the JSON as long as its
 * JsonField value stays the same.
 */
data class BiddingLineRequest(
    @JsonField("id")
    val id: String? = null,

    @JsonField("bidding_id")
    var biddingId: String? = null,


    @JsonField("line_name")
    val lineName: String? = null,


    @JsonField("work_start")
    val workStart: String? = null,


    @JsonField("work_end")
    val workEnd: String? = null,


    @JsonField("is_temporary_line")
    val isTemporaryLine: Int? = null,


    @JsonField("is_peak")
    val isPeak: Int? = null,


    @JsonField("routing_type")
    val routingType: Int? = null,


    @JsonField("other_car_desc")
    val otherCarDesc: String? = null,


    @JsonField("running_range")
    val runningRange: String? = null,


    @JsonField("distance_max")
    val distanceMax: String? = null,


    @JsonField("estimate_load")
    val estimateLoad: String? = null,


    @JsonField("charge_car_type_id")
    val chargeCarTypeId: String? = null,


    @JsonField("charge_unit")
    val chargeUnit: Int? = null,


    @JsonField("charge_price")
    val chargePrice: String? = null,


    @JsonField("customer_refer_price")
    val customerReferPrice: String? = null,


    @JsonField("customer_price_withtax")
    val customerPriceWithtax: String? = null,


    @JsonField("other_cost")
    val otherCost: String? = null,


    @JsonField("union_cost")
    val unionCost: String? = null,


    @JsonField("society_cost")
    val societyCost: String? = null,


    @JsonField("self_cost")
    val selfCost: String? = null,


    @JsonField("mancarpower_cost")
    val mancarpowerCost: String? = null,


    @JsonField("gas_cost")
    val gasCost: String? = null,


    @JsonField("empty_return_cost")
    val emptyReturnCost: String? = null,


    @JsonField("waiting_cost")
    val waitingCost: String? = null,


    @JsonField("highway_cost")
    val highwayCost: String? = null,


    @JsonField("load_cost")
    val loadCost: String? = null,


    @JsonField("capacity_price_notax")
    val capacityPriceNotax: String? = null,


    @JsonField("charge_price_updated_at")
    val chargePriceUpdatedAt: String? = null,


    @JsonField("charge_price_times")
    val chargePriceTimes: String? = null,


    @JsonField("bidding_line_status")
    val biddingLineStatus: Int? = null,


    @JsonField("is_del")
    val isDel: Int? = null,


    @JsonField("creater_id")
    val createrId: String? = null,


    @JsonField("completer_id")
    val completerId: String? = null,


    @JsonField("created_at")
    val createdAt: String? = null,


    @JsonField("updated_at")
    val updatedAt: String? = null,


    @JsonField("origin_address")
    val originAddress: String? = null,


    @JsonField("destination_address")
    val destinationAddress: String? = null,


    @JsonField("bidding_line_status_key")
    val biddingLineStatusKey: String? = null,


    @JsonField("charge_car_type_display")
    val chargeCarTypeDisplay: String? = null,


    @JsonField("routing_type_display")
    val routingTypeDisplay: String? = null,


    @JsonField("bidding_line_status_display")
    val biddingLineStatusDisplay: String? = null,


    @JsonField("base_gross_profit_margin")
    val baseGrossProfitMargin: String? = null,


    @JsonField("base_gross_profit_rates")
    val baseGrossProfitRates: String? = null,


    @JsonField("base_gross_profit_rates_display")
    val baseGrossProfitRatesDisplay: String? = null,


    @JsonField("charge_price_display")
    val chargePriceDisplay: String? = null,


    @JsonField("customer_refer_price_display")
    val customerReferPriceDisplay: String? = null,


    @JsonField("other_cost_display")
    val otherCostDisplay: String? = null,


    @JsonField("union_cost_display")
    val unionCostDisplay: String? = null,


    @JsonField("mancarpower_cost_display")
    val mancarpowerCostDisplay: String? = null,


    @JsonField("gas_cost_display")
    val gasCostDisplay: String? = null,


    @JsonField("empty_return_cost_display")
    val emptyReturnCostDisplay: String? = null,


    @JsonField("waiting_cost_display")
    val waitingCostDisplay: String? = null,


    @JsonField("highway_cost_display")
    val highwayCostDisplay: String? = null,


    @JsonField("load_cost_display")
    val loadCostDisplay: String? = null,


    @JsonField("society_cost_display")
    val societyCostDisplay: String? = null,


    @JsonField("self_cost_display")
    val selfCostDisplay: String? = null,


    @JsonField("base_gross_profit_margin_display")
    val baseGrossProfitMarginDisplay: String? = null,


    @JsonField("running_range_display")
    val runningRangeDisplay: String? = null,


    @JsonField("is_temporary_line_display")
    val isTemporaryLineDisplay: String? = null,


    @JsonField("is_peak_display")
    val isPeakDisplay: String? = null,


    @JsonField("work_time")
    val workTime: String? = null,


    @JsonField("bidding_line_id")
    val biddingLineId: String? = null,


    @JsonField("work_range")
    val workRange: List<String>? = null,


    @JsonField("origin_info")
    val originInfo: AddressInfo? = null,


    @JsonField("destination_info")
    val destinationInfo: AddressInfo? = null,


    ) : BaseBean()
