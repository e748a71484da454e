/*
 * Carries the fields of one added detail record for a clue. Gson's SerializedName maps each
 * camelCase property to its snake_case JSON key, so Kotlin names can differ from wire names. The
 * class extends BaseBean and holds no logic.
 */
package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only clueId must be given. Every other property is nullable and defaults to null, so callers can
 * set just the fields they need with named arguments. transportMoney and deposit are Long, and the
 * remaining numeric fields are Int.
 */
data class AddDetailRecordBean(
    @SerializedName("clue_id")
    val clueId: String,
    @SerializedName("partner_ship")
    val partnerShip: Int? = null,
    @SerializedName("business_situation")
    val businessSituation: Int? = null,
    @SerializedName("product_name")
    val productName: Int? = null,
    @SerializedName("project_plate")
    val projectPlate: Int? = null,
    @SerializedName("cargo_type")
    val cargoType: String? = null,
    @SerializedName("receiver_type")
    val receiverType: String? = null,
    @SerializedName("transport_money")
    val transportMoney: Long? = null,
    @SerializedName("quoted_type")
    val quotedType: Int? = null,
    @SerializedName("is_bond")
    val isBond: Int? = null,
    @SerializedName("deposit")
    val deposit: Long? = null,
    @SerializedName("settlement_period")
    val settlementPeriod: Int? = null,
    @SerializedName("billing_period")
    val billingPeriod: Int? = null,
    @SerializedName("reconciliation_date")
    val reconciliationDate: Int? = null,
    @SerializedName("confirm_reconciliation_date")
    val confirmReconciliationDate: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("attachment")
    val attachment: String? = null
) : BaseBean()
