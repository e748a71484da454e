package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Description :投标路线明细
 */
data class BiddingLineDetail(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("bidding_id")
    val biddingId: String? = null,
    @SerializedName("line_name")
    val lineName: String? = null,
    @SerializedName("work_start")
    val workStart: String? = null,
    @SerializedName("work_end")
    val workEnd: String? = null,
    @SerializedName("is_temporary_line")
    val isTemporaryLine: Int? = null,
    @SerializedName("is_peak")
    val isPeak: Int? = null,
    @SerializedName("routing_type")
    val routingType: Int? = null,
    @SerializedName("other_car_desc")
    val otherCarDesc: String? = null,
    @SerializedName("running_range")
    val runningRange: String? = null,
    @SerializedName("distance_max")
    val distanceMax: String? = null,
    @SerializedName("estimate_load")
    val estimateLoad: String? = null,
    @SerializedName("charge_car_type_id")
    val chargeCarTypeId: String? = null,
    @SerializedName("charge_car_type")
    val chargeCarType: String? = null,
    @SerializedName("charge_unit")
    val chargeUnit: String? = null,
    @SerializedName("charge_price")
    val chargePrice: String? = null,
    @SerializedName("customer_refer_price")
    val customerReferPrice: String? = null,
    @SerializedName("other_cost")
    val otherCost: String? = null,
    @SerializedName("union_cost")
    val unionCost: String? = null,
    @SerializedName("society_cost")
    val societyCost: String? = null,
    @SerializedName("self_cost")
    val selfCost: String? = null,
    @SerializedName("mancarpower_cost")
    val mancarpowerCost: String? = null,
    @SerializedName("gas_cost")
    val gasCost: String? = null,
    @SerializedName("empty_return_cost")
    val emptyReturnCost: String? = null,
    @SerializedName("waiting_cost")
    val waitingCost: String? = null,
    @SerializedName("highway_cost")
    val highwayCost: String? = null,
    @SerializedName("load_cost")
    val loadCost: String? = null,
    @SerializedName("customer_price_withtax")
    val customerPriceWithtax: String? = null,
    @SerializedName("capacity_price_notax")
    val capacityPriceNotax: String? = null,
    @SerializedName("charge_price_updated_at")
    val chargePriceUpdatedAt: String? = null,
    @SerializedName("charge_price_times")
    val chargePriceTimes: String? = null,
    @SerializedName("bidding_line_status")
    val biddingLineStatus: Int? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("is_del")
    val isDel: Int? = null,
    @SerializedName("creater_id")
    val createrId: String? = null,
    @SerializedName("completer_id")
    val completerId: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: Any? = null,
    @SerializedName("origin_address")
    val originAddress: String? = null,
    @SerializedName("destination_address")
    val destinationAddress: String? = null,
    @SerializedName("bidding_line_status_key")
    val biddingLineStatusKey: String? = null,
    @SerializedName("charge_car_type_display")
    val chargeCarTypeDisplay: String? = null,
    @SerializedName("routing_type_display")
    val routingTypeDisplay: String? = null,
    @SerializedName("bidding_line_status_display")
    val biddingLineStatusDisplay: String? = null,
    @SerializedName("base_gross_profit_margin")
    val baseGrossProfitMargin: String? = null,
    @SerializedName("base_gross_profit_rates")
    val baseGrossProfitRates: String? = null,
    @SerializedName("base_gross_profit_rates_display")
    val baseGrossProfitRatesDisplay: String? = null,
    @SerializedName("charge_price_display")
    val chargePriceDisplay: String? = null,
    @SerializedName("customer_refer_price_display")
    val customerReferPriceDisplay: String? = null,
    @SerializedName("other_cost_display")
    val otherCostDisplay: String? = null,
    @SerializedName("union_cost_display")
    val unionCostDisplay: String? = null,
    @SerializedName("mancarpower_cost_display")
    val mancarpowerCostDisplay: String? = null,
    @SerializedName("gas_cost_display")
    val gasCostDisplay: String? = null,
    @SerializedName("empty_return_cost_display")
    val emptyReturnCostDisplay: String? = null,
    @SerializedName("waiting_cost_display")
    val waitingCostDisplay: String? = null,
    @SerializedName("highway_cost_display")
    val highwayCostDisplay: String? = null,
    @SerializedName("load_cost_display")
    val loadCostDisplay: String? = null,
    @SerializedName("society_cost_display")
    val societyCostDisplay: String? = null,
    @SerializedName("self_cost_display")
    val selfCostDisplay: String? = null,
    @SerializedName("base_gross_profit_margin_display")
    val baseGrossProfitMarginDisplay: String? = null,
    @SerializedName("running_range_display")
    val runningRangeDisplay: String? = null,
    @SerializedName("is_temporary_line_display")
    val isTemporaryLineDisplay: String? = null,
    @SerializedName("is_peak_display")
    val isPeakDisplay: String? = null,
    @SerializedName("work_time")
    val workTime: String? = null,
    @SerializedName("bidding_line_id")
    val biddingLineId: String? = null,
    @SerializedName("origin_info")
    val originInfo: AddressInfo? = null,
    @SerializedName("destination_info")
    val destinationInfo: AddressInfo? = null,
    @SerializedName("auto_transfer")
    val autoTransfer: Int? = null,
    @SerializedName("auto_transfer_reason")
    val autoTransferReason: String? = null

) : BaseBean()
