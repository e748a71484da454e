/*
 * Holds the basic fields of a customer order as parsed from JSON. Each property is bound to its
 * snake_case key by SerializedName.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves that property null. The
 * order, the handover task and the payment each have a numeric status code with a separate display
 * string beside it. All properties are vals, so a parsed instance cannot be changed in place, and
 * copy() gives a modified one.
 */
data class BasicInfo(
    @SerializedName("customer_order_id")
    val customerOrderId: String? = null,

    @SerializedName("customer_order_code")
    val customerOrderCode: String? = null,

    @SerializedName("customer_order_status")
    val customerOrderStatus: Int? = null,

    @SerializedName("customer_order_status_display")
    val customerOrderStatusDisplay: String? = null,

    @SerializedName("handover_task_id")
    val handoverTaskId: String? = null,

    @SerializedName("handover_task_status")
    val handoverTaskStatus: Int? = null,

    @SerializedName("handover_task_status_display")
    val handoverTaskStatusDisplay: String? = null,

    @SerializedName("customer_pay_status")
    val customerPayStatus: Int? = null,

    @SerializedName("customer_pay_status_display")
    val customerPayStatusDisplay: String? = null,

    @SerializedName("waybill_id")
    val waybillId: String? = null,

    @SerializedName("project_id")
    val projectId: String? = null,

    @SerializedName("project_name")
    val projectName: String? = null,

    @SerializedName("line_id")
    val lineId: String? = null,

    @SerializedName("line_name")
    val lineName: String? = null,

    @SerializedName("order_create_at")
    val orderCreateAt: String? = null
) : BaseBean()
