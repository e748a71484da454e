package com.sytavio.admin.common.push

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

/**
 * 推送消息参数
 */
data class PushMsgParams(
    @SerializedName(value = "id", alternate = ["bidding_line_id"])
    val id: String? = null,

    /**
     * 操作类型
     */
    @SerializedName("operationtype")
    val operationType: String? = null,

    @SerializedName("driver_mobile")
    val driverMobile: String? = null,

    /**
     * 模板id
     */
    @SerializedName("template_id")
    val templateId: String? = null
) : BaseBean()
