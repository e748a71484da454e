package com.sytavio.admin.common.event

import com.google.gson.annotations.SerializedName

/**
 * 订单管理筛选的params数据
 */
data class CustomerOrderFilterChangedEvent(
    @SerializedName("customer_pay_status") val customerPayStatus: Int? = null,
    @SerializedName("handover_task_status") val handoverTaskStatus: List<Int>? = null,
    @SerializedName("customer_order_status") val customerOrderStatus: List<Int>? = null
) : BaseEvent()
