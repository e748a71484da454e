package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only clueId is required. Every other field defaults to null, so a record can be built with just
 * the fields that apply. Data class equality and copy() cover every field, so two records with the
 * same clue but different content differ.
 */
data class AddDetailRecordBean(
    @c_2("clue_id")
    val clueId: String,
    @c_2("partner_ship")
    val partnerShip: Int? = null,
    @c_2("business_situation")
    val businessSituation: Int? = null,
    @c_2("product_name")
    val productName: Int? = null,
    @c_2("project_plate")
    val projectPlate: Int? = null,
    @c_2("cargo_type")
    val cargoType: String? = null,
    @c_2("receiver_type")
    val receiverType: String? = null,
    @c_2("transport_money")
    val transportMoney: Long? = null,
    @c_2("quoted_type")
    val quotedType: Int? = null,
    @c_2("is_bond")
    val isBond: Int? = null,
    @c_2("deposit")
    val deposit: Long? = null,
    @c_2("settlement_period")
    val settlementPeriod: Int? = null,
    @c_2("billing_period")
    val billingPeriod: Int? = null,
    @c_2("reconciliation_date")
    val reconciliationDate: Int? = null,
    @c_2("confirm_reconciliation_date")
    val confirmReconciliationDate: Int? = null,
    @c_2("type")
    val type: Int? = null,
    @c_2("content")
    val content: String? = null,
    @c_2("attachment")
    val attachment: String? = null
) : BaseBean()
