package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is non-null with no default. The lookup maps use string keys, so a numeric code must
 * be turned into a String before lookup.
 */
data class WaybillConfig(
    @c_2("exception_all_type")
    val exceptionAllType: Map<String, ExceptionType>,
    @c_2("exception_operation_type")
    val exceptionOperationType: ExceptionOperationType,
    @c_2("exception_second_type")
    val exceptionSecondType: ExceptionSecondType,
    @c_2("exception_show_status")
    val exceptionShowStatus: Map<String, ExceptionStatus>,
    @c_2("exception_status")
    val exceptionStatus: Map<String, ExceptionStatus>,
    @c_2("exception_list_operator")
    val exceptionListOperator: Map<String, PairBean>,
    @c_2("exception_deal_result")
    val exceptionDealResult: Map<String, PairBean>,
    @c_2("exception_judge_result")
    val exceptionJudgeResult: Map<String, PairBean>,
    @c_2("exception_type")
    val exceptionType: Map<String, PairBean>,
    @c_2("receipt_status")
    val receiptStatus: Map<String, PairBean>,
    @c_2("waybill_status")
    val waybillStatus: Map<String, PairBean>,
) : BaseBean()
