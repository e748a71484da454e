/*
 * Holds waybill and exception lookup tables that Gson reads from snake_case JSON keys. Most are
 * maps from string codes to PairBean entries, alongside exception type, status and operation
 * definitions.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Map keys are the JSON string codes, so an Int code must be converted to String before a lookup.
 */
data class WaybillConfig(
    @SerializedName("exception_all_type")
    val exceptionAllType: Map<String, ExceptionType>,
    @SerializedName("exception_operation_type")
    val exceptionOperationType: ExceptionOperationType,
    @SerializedName("exception_second_type")
    val exceptionSecondType: ExceptionSecondType,
    @SerializedName("exception_show_status")
    val exceptionShowStatus: Map<String, ExceptionStatus>,
    @SerializedName("exception_status")
    val exceptionStatus: Map<String, ExceptionStatus>,
    @SerializedName("exception_list_operator")
    val exceptionListOperator: Map<String, PairBean>,
    @SerializedName("exception_deal_result")
    val exceptionDealResult: Map<String, PairBean>,
    @SerializedName("exception_judge_result")
    val exceptionJudgeResult: Map<String, PairBean>,
    @SerializedName("exception_type")
    val exceptionType: Map<String, PairBean>,
    @SerializedName("receipt_status")
    val receiptStatus: Map<String, PairBean>,
    @SerializedName("waybill_status")
    val waybillStatus: Map<String, PairBean>,
) : BaseBean()
