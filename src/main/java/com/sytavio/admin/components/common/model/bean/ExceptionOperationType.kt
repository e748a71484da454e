package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Twelve entries, each a non-null ExceptionOperationBean with no default, so every one must be
 * supplied. Only initiation is tagged with a key ("init") that differs from its own name.
 */
data class ExceptionOperationType(
    @c_2("init")
    val initiation: ExceptionOperationBean,
    @c_2("cancel_fill_money")
    val cancelFillMoney: ExceptionOperationBean,
    @c_2("change_deduct_money")
    val changeDeductMoney: ExceptionOperationBean,
    @c_2("change_fill_money")
    val changeFillMoney: ExceptionOperationBean,
    @c_2("deduct_money")
    val deductMoney: ExceptionOperationBean,
    @c_2("has_response")
    val hasResponse: ExceptionOperationBean,
    @c_2("non_cancel_fill_money")
    val nonCancelFillMoney: ExceptionOperationBean,
    @c_2("non_change_fill_money")
    val nonChangeFillMoney: ExceptionOperationBean,
    @c_2("non_deduct_money")
    val nonDeductMoney: ExceptionOperationBean,
    @c_2("non_response")
    val nonResponse: ExceptionOperationBean,
    @c_2("non_supply_money")
    val nonSupplyMoney: ExceptionOperationBean,
    @c_2("supply_money")
    val supplyMoney: ExceptionOperationBean
) : BaseBean()
