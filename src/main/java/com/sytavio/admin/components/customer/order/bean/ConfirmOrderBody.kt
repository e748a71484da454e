/*
 * Gson body for confirming receipt of an order. It carries the order id, the waybill images and
 * the amount of each waybill type. final_confirm stays 0 unless it is set. A null order_status is
 * left out of the body, since Gson skips null fields by default.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName

/**
 * 签收: final_confirm 0 = partial, 1 = full.
 */
class ConfirmOrderBody {
    @SerializedName("customer_order_id")
    var customerOrderId: String? = null

    @SerializedName("waybill_info")
    var waybillInfo: WaybillInfo? = null

    @SerializedName("final_confirm")
    var finalConfirm: Int = 0

    @SerializedName("order_status")
    var orderStatus: Int? = null

    class WaybillInfo {
        @SerializedName("images")
        var images: List<String>? = null

        @SerializedName("waybill_list")
        var waybillList: List<WaybillItem>? = null
    }

    class WaybillItem {
        @SerializedName("amount")
        var amount: String? = null

        @SerializedName("type")
        var type: Int? = null
    }
}
