/*
 * Holds one entry of a packet's dispatch history, read from snake_case JSON keys through Gson's
 * SerializedName mapping. Every field is nullable and defaults to null, so a key absent from the
 * payload leaves its property null.
 */
package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * operationType carries a numeric code and operationTypeDisplay a ready-made label for it. Nothing
 * here maps one to the other. The trailing comma after the last parameter is valid Kotlin.
 */
data class DispatchRecord(
    // 司机
    @SerializedName("driver_name") val driverName: String? = null,
    // 司机电话
    @SerializedName("driver_mobile") val driverMobile: String? = null,
    // 车牌号
    @SerializedName("car_num") val carNum: String? = null,
    // 车型
    @SerializedName("car_type_name") val carTypeName: String? = null,
    // 代派公司 // 承运商
    @SerializedName("carrier_name") val carrierName: String? = null,
    // 操作类型
    @SerializedName("operation_type") val operationType: Int? = null,
    // 操作类型文本
    @SerializedName("operation_type_display") val operationTypeDisplay: String? = null,
    // 操作人
    @SerializedName("operator_name") val operatorName: String? = null,
    // 操作时间
    @SerializedName("operation_time") val operationTime: String? = null,
    // 回复
    @SerializedName("operation_comment") val operationComment: String? = null,
    // 运单号
    @SerializedName("third_task_no_display") val thirdTaskNoDisplay: String? = null,
) : BaseBean()
