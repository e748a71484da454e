/*
 * Groups twelve exception operations, each an ExceptionOperationBean, under fixed JSON keys. Gson
 * matches each key through its SerializedName value, so renaming a Kotlin property keeps parsing
 * intact, while changing an annotation value breaks it.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null type with no default, so the JSON is expected to carry all twelve
 * keys; the init key maps to initiation.
 */
data class ExceptionOperationType(
    @SerializedName("init")
    val initiation: ExceptionOperationBean,
    @SerializedName("cancel_fill_money")
    val cancelFillMoney: ExceptionOperationBean,
    @SerializedName("change_deduct_money")
    val changeDeductMoney: ExceptionOperationBean,
    @SerializedName("change_fill_money")
    val changeFillMoney: ExceptionOperationBean,
    @SerializedName("deduct_money")
    val deductMoney: ExceptionOperationBean,
    @SerializedName("has_response")
    val hasResponse: ExceptionOperationBean,
    @SerializedName("non_cancel_fill_money")
    val nonCancelFillMoney: ExceptionOperationBean,
    @SerializedName("non_change_fill_money")
    val nonChangeFillMoney: ExceptionOperationBean,
    @SerializedName("non_deduct_money")
    val nonDeductMoney: ExceptionOperationBean,
    @SerializedName("non_response")
    val nonResponse: ExceptionOperationBean,
    @SerializedName("non_supply_money")
    val nonSupplyMoney: ExceptionOperationBean,
    @SerializedName("supply_money")
    val supplyMoney: ExceptionOperationBean
) : BaseBean()
