package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * One entry of a packet's dispatch history. Every field is nullable and defaults to null, so a
 * record built without any given value still constructs.
 */
data class DispatchRecord(
    // 司机姓名
    @c_2("driver_name") val driverName: String? = null,
    // 司机电话
    @c_2("driver_mobile") val driverMobile: String? = null,
    // 车牌号
    @c_2("car_num") val carNum: String? = null,
    // 车辆类型名
    @c_2("car_type_name") val carTypeName: String? = null,
    // 运力商名称
    @c_2("carrier_name") val carrierName: String? = null,
    // 操作类型
    @c_2("operation_type") val operationType: Int? = null,
    // 操作类型展示
    @c_2("operation_type_display") val operationTypeDisplay: String? = null,
    // 操作人
    @c_2("operator_name") val operatorName: String? = null,
    // 操作时间
    @c_2("operation_time") val operationTime: String? = null,
    // 操作描述
    @c_2("operation_comment") val operationComment: String? = null,
    // 外部单号
    @c_2("third_task_no_display") val thirdTaskNoDisplay: String? = null,
) : BaseBean()
