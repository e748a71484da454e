/*
 * Holds one billing rule as read from JSON, where each @SerializedName maps a snake_case key onto
 * a camelCase property. Prices come as raw Int values, and most of them also come as a
 * preformatted display string. Every property is nullable with a null default, so a key missing
 * from the payload leaves its property null.
 */
package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 计费
 */
data class FeederBillingRule(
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
        val groundCostRuleType: String? = null,

        @SerializedName("per_waybill_fee_display")
        val perWaybillFeeDisplay: String? = null,
) : BaseBean()
{
    companion object
    {
        // Java serialization checks this fixed value, and changing it makes data written with the
        // old value fail to read back.
        private const val serialVersionUID:Long = -8969677004956366562L
    }
}
