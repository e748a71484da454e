package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * 调度记录
 */
data class DispatchRecord(
    @c_2("driver_name")
    val driverName: String? = null,
    @c_2("driver_mobile")
    val driverMobile: String? = null,
    @c_2("car_num")
    val carNum: String? = null,
    @c_2("car_type_name")
    val carTypeName: String? = null,
    @c_2("carrier_name")
    val carrierName: String? = null,
    @c_2("operation_type")
    val operationType: Int? = null,
    @c_2("operation_type_display")
    val operationTypeDisplay: String? = null,
    @c_2("operator_name")
    val operatorName: String? = null,
    @c_2("operation_time")
    val operationTime: String? = null,
    @c_2("operation_comment")
    val operationComment: String? = null,
    @c_2("third_task_no_display")
    val thirdTaskNoDisplay: String? = null
) : BaseBean()
