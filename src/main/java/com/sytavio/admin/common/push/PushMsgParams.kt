package com.sytavio.admin.common.push

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName as c_2

/**
 * 推送消息参数
 */
data class PushMsgParams(
    @c_2(value = "id", alternate = ["bidding_line_id"])
    val id: String? = null,

    /**
     * 操作类型
     */
    @c_2("operationtype")
    val operationType: String? = null,

    @c_2("driver_mobile")
    val driverMobile: String? = null,

    /**
     * 模板id
     */
    @c_2("template_id")
    val templateId: String? = null
) : BaseBean()
