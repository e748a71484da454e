/*
 * Holds one task's charge rule as parsed from JSON, with each property bound to a snake_case key
 * through its SerializedName annotation. Most prices come in pairs: a numeric value and a
 * ready-made display string. Only the two cost rule types are non-nullable; every other field may
 * be missing. It extends BaseBean and fixes its own serialization version.
 */
package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode and copy cover every constructor property.
 * driverTempPriceDisplay is the one var, so changing it after parsing also changes the object's
 * equality and hash.
 */
data class ChargeRule(
    @SerializedName("recommend_cost_rule_type")
    val recommendCostRuleType: Int,
    @SerializedName("work_begin_dates")
    val workBeginDates: MutableList<String>?,
    @SerializedName("capacity_rules_photo")
    val capacityRulesPhoto: String?,
    @SerializedName("lct_type")
    val lctType: Int?,
    @SerializedName("rule_time")
    val ruleTime: String?,
    @SerializedName("effective_time")
    val effectiveTime: String?,
    @SerializedName("customer_rules_photo")
    val customerRulesPhoto: String?,
    @SerializedName("start_price")
    val startPrice: Int? = null,
    @SerializedName("start_price_display")
    val startPriceDisplay: String? = null,
    @SerializedName("renewal_mileage_price")
    val renewalMileagePrice: Int? = null,
    @SerializedName("renewal_mileage_price_display")
    val renewalMileagePriceDisplay: String? = null,
    @SerializedName("renewal_time_price_display")
    val renewalTimePriceDisplay: String? = null,
    @SerializedName("start_price_discount")
    val startPriceDiscount: String? = null,
    @SerializedName("subsidy_display")
    val subsidyDisplay: String? = null,
    @SerializedName("charge_energy_type")
    val chargeEnergyType: Int? = null,
    @SerializedName("charge_energy_type_display")
    val chargeEnergyTypeDisplay: String? = null,
    @SerializedName("ground_line_code")
    val groundLineCode: String? = null,
    @SerializedName("ground_car_id")
    val groundCarId: String? = null,
    @SerializedName("ground_cost_rule_type")
    val groundCostRuleType: Int,
    @SerializedName("per_waybill_fee_display")
    val perWaybillFeeDisplay: String? = null,
    @SerializedName("is_can_change_price")
    val isCanChangePrice: Boolean = true,
    @SerializedName("driver_temp_price_id")
    val driverTempPriceId: String? = null,
    @SerializedName("driver_temp_price")
    val driverTempPrice: Int? = null,
    @SerializedName("driver_temp_price_display")
    var driverTempPriceDisplay: String? = null,
    @SerializedName("recommend_price_display")
    val recommendPriceDisplay: String? = null, // 建议价格 展示字段
    @SerializedName("recommend_price")
    val recommendPrice: Int? = null,
) : BaseBean() {
    companion object {
        /**
         * A const val in a companion object compiles to a private static final field on
         * ChargeRule, which Java serialization reads as the version. Keeping it fixed lets stored
         * instances still load after compatible changes to the class.
         */
        private const val serialVersionUID: Long = 9068595101975147079
    }
}
