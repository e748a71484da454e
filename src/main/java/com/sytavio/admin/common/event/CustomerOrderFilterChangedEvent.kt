package com.sytavio.admin.common.event

import com.google.gson.annotations.SerializedName as c_2

/**
 * 订单管理筛选的params数据
 */
data class CustomerOrderFilterChangedEvent(
    @c_2("customer_pay_status") val customerPayStatus: Int? = null,
    @c_2("handover_task_status") val handoverTaskStatus: List<Int>? = null,
    @c_2("customer_order_status") val customerOrderStatus: List<Int>? = null
) : BaseEvent()
