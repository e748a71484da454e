/*
 * Answer of order creation, parsed by Gson; the new order's id is in order_info.id.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName

class CreateOrderResult {
    @SerializedName("order_info")
    var orderInfo: OrderInfoBean? = null

    class OrderInfoBean {
        @SerializedName("id")
        var id: String? = null
    }
}
