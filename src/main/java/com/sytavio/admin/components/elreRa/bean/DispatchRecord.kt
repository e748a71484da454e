package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 调度记录
 */
data class DispatchRecord(
    @SerializedName("driver_name")
    val driverName: String? = null,
    @SerializedName("driver_mobile")
    val driverMobile: String? = null,
    @SerializedName("car_num")
    val carNum: String? = null,
    @SerializedName("car_type_name")
    val carTypeName: String? = null,
    @SerializedName("carrier_name")
    val carrierName: String? = null,
    @SerializedName("operation_type")
    val operationType: Int? = null,
    @SerializedName("operation_type_display")
    val operationTypeDisplay: String? = null,
    @SerializedName("operator_name")
    val operatorName: String? = null,
    @SerializedName("operation_time")
    val operationTime: String? = null,
    @SerializedName("operation_comment")
    val operationComment: String? = null,
    @SerializedName("third_task_no_display")
    val thirdTaskNoDisplay: String? = null
) : BaseBean()
