/*
 * Describes one entry of a packet's dispatch history, read from JSON whose snake_case keys are
 * mapped by @SerializedName; MainLinePacketDetail holds a list of these.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null; operationType is
 * a numeric code paired with display text in operationTypeDisplay, and operationTime stays an
 * unparsed string.
 */
data class DispatchRecord(
    // 司机姓名
    @SerializedName("driver_name") val driverName: String? = null,
    // 司机电话
    @SerializedName("driver_mobile") val driverMobile: String? = null,
    // 车牌号
    @SerializedName("car_num") val carNum: String? = null,
    // 车辆类型名
    @SerializedName("car_type_name") val carTypeName: String? = null,
    // 运力商名称
    @SerializedName("carrier_name") val carrierName: String? = null,
    // 操作类型
    @SerializedName("operation_type") val operationType: Int? = null,
    // 操作类型展示
    @SerializedName("operation_type_display") val operationTypeDisplay: String? = null,
    // 操作人
    @SerializedName("operator_name") val operatorName: String? = null,
    // 操作时间
    @SerializedName("operation_time") val operationTime: String? = null,
    // 操作描述
    @SerializedName("operation_comment") val operationComment: String? = null,
    // 外部单号
    @SerializedName("third_task_no_display") val thirdTaskNoDisplay: String? = null,
) : BaseBean()
