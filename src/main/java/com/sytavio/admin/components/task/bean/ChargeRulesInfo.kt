/*
 * Holds a standard quote mapped from JSON by its Gson keys: contract flag, recommended price and
 * its display text, line cost rules and discount strings. Each field is nullable with a null
 * default, so absent keys stay null.
 */
package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * @description: 标准报价
 */
data class ChargeRulesInfo(
    @SerializedName("is_contract")
    val isContract: Int? = null,
    @SerializedName("recommend_price")
    val recommendPrice: Int? = null,
    //自动接单标识，1-自动接单，0-不是自动接单
    @SerializedName("is_auto_accept_dispatch")
    val autoAcceptDispatch: Int? = null,
    @SerializedName("recommend_price_display")
    val recommendPriceDisplay: String? = null,
    @SerializedName("base_line_cost_rules")
    val baseLineCostRules: List<ChargeRule>? = null,
    @SerializedName("extra_line_cost_rules")
    val extraLineCostRules: List<ChargeRule>? = null,
    //当前有协议的同项目：
    @SerializedName("same_project_discounts")
    val sameProjectDiscounts: List<String>? = null,

    //当前同项目协议已被占用：
    @SerializedName("diff_project_discounts")
    val diffProjectDiscounts: List<String>? = null
) : BaseBean() {
    /**
     * 是否为自动接单
     */
    val isAutoAcceptDispatch: Boolean get() {
        // Only 1 gives true; null, 0 or any other value gives false.
        return autoAcceptDispatch != null && autoAcceptDispatch == 1
    }

    /**
     * Each base or extra cost rule carries just one nullable photo string, read from
     * capacity_rules_photo.
     */
    data class ChargeRule(
        //报价规则
        @SerializedName("capacity_rules_photo")
        val capacityRulesPhoto: String?
    ) : BaseBean()
}
