package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * 计费
 */
data class FeederBillingRule(
        @c_2("start_price")
        val startPrice: Int? = null,

        @c_2("start_price_display")
        val startPriceDisplay: String? = null,

        @c_2("renewal_mileage_price")
        val renewalMileagePrice: Int? = null,

        @c_2("renewal_mileage_price_display")
        val renewalMileagePriceDisplay: String? = null,

        @c_2("renewal_time_price_display")
        val renewalTimePriceDisplay: String? = null,

        @c_2("start_price_discount")
        val startPriceDiscount: String? = null,

        @c_2("subsidy_display")
        val subsidyDisplay: String? = null,

        @c_2("charge_energy_type")
        val chargeEnergyType: Int? = null,

        @c_2("charge_energy_type_display")
        val chargeEnergyTypeDisplay: String? = null,

        @c_2("ground_line_code")
        val groundLineCode: String? = null,

        @c_2("ground_car_id")
        val groundCarId: String? = null,

        @c_2("ground_cost_rule_type")
        val groundCostRuleType: String? = null,

        @c_2("per_waybill_fee_display")
        val perWaybillFeeDisplay: String? = null,
) : BaseBean()
{
    companion object
    {
        // Kept fixed so that objects serialized earlier still match this class when read back.
        // Changing it makes Java serialization reject them. The companion object exists only to
        // hold this constant.
        private const val serialVersionUID:Long = -8969677004956366562L
    }
}
