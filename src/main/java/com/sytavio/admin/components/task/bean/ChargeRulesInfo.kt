package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * @description: 标准报价
 */
data class ChargeRulesInfo(
    @c_2("is_contract")
    val isContract: Int? = null,
    @c_2("recommend_price")
    val recommendPrice: Int? = null,
    //自动接单标识，1-自动接单，0-不是自动接单
    @c_2("is_auto_accept_dispatch")
    val autoAcceptDispatch: Int? = null,
    @c_2("recommend_price_display")
    val recommendPriceDisplay: String? = null,
    @c_2("base_line_cost_rules")
    val baseLineCostRules: List<ChargeRule>? = null,
    @c_2("extra_line_cost_rules")
    val extraLineCostRules: List<ChargeRule>? = null,
    //当前有协议的同项目：
    @c_2("same_project_discounts")
    val sameProjectDiscounts: List<String>? = null,

    //当前同项目协议已被占用：
    @c_2("diff_project_discounts")
    val diffProjectDiscounts: List<String>? = null
) : BaseBean() {
    /**
     * 是否为自动接单
     */
    val isAutoAcceptDispatch: Boolean get() {
        // Null, 0 and any code other than 1 all read as not auto-accepting.
        return autoAcceptDispatch != null && autoAcceptDispatch == 1
    }

    /**
     * Carries only the rule photo; ChargeRulesInfoNew reuses this type for both its base and extra
     * line rule lists.
     */
    data class ChargeRule(
        //报价规则
        @c_2("capacity_rules_photo")
        val capacityRulesPhoto: String?
    ) : BaseBean()
}
