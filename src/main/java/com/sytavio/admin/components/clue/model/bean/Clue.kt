/*
 * Holds one clue's identity, city codes and settlement terms, with SerializedName mapping fields
 * to snake_case JSON keys for Gson. The secondary constructor merges a related suggestion item,
 * which supplies id, name and cities, with a settlement result, which supplies bond, quote and
 * reconciliation fields.
 */
package com.sytavio.admin.components.clue.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.bidding.bean.CheckClueSettlementResult
import com.sytavio.admin.components.bidding.bean.RelatedSuggestItem
import item.ItemNameProvider

/**
 * Only id and name are required; every city and settlement field is nullable and defaults to null,
 * so a clue built from id and name alone carries no settlement data.
 */
data class Clue(
    val id: String,
    val name: String,
    @SerializedName("is_bond")
    val isBond: String? = null,
    @SerializedName("operate_city_adcode")
    val operateCityAdcode: String? = null,
    @SerializedName("operate_city_name")
    val operateCityName: String? = null,
    @SerializedName("project_city")
    val projectCity: String? = null,
    @SerializedName("project_city_name")
    val projectCityName: String? = null,
    @SerializedName("quoted_type")
    val quotedType: Int? = null,
    @SerializedName("reconciliation_date")
    val reconciliationDate: Int? = null,
    @SerializedName("confirm_reconciliation_date")
    val confirmReconciliationDate: Int? = null,
    @SerializedName("settlement_period")
    val settlementPeriod: String? = null,
    @SerializedName("billing_period")
    val billingPeriod: String? = null
) : BaseBean(), ItemNameProvider {
    /**
     * Returns name unchanged, so a clue built from a suggestion with a null name reports an empty
     * string.
     */
    override fun getItemName(): String = name

    // Project city comes from the suggestion's locate city
    constructor(relatedSuggestItem: RelatedSuggestItem, clueSettlement: CheckClueSettlementResult.ClueSettlement) : this (
        id = relatedSuggestItem.id.toString(),
        name = relatedSuggestItem.name ?: "",
        isBond = clueSettlement.isBond,
        operateCityAdcode = relatedSuggestItem.operateCityAdcode,
        operateCityName = relatedSuggestItem.operateCityName,
        projectCity = relatedSuggestItem.locateCityAdcode,
        projectCityName = relatedSuggestItem.locateCityName,
        quotedType = clueSettlement.quotedType,
        reconciliationDate = clueSettlement.reconciliationDate,
        confirmReconciliationDate = clueSettlement.confirmReconciliationDate,
        settlementPeriod = clueSettlement.settlementPeriod,
        billingPeriod = clueSettlement.billingPeriod
    )
}
