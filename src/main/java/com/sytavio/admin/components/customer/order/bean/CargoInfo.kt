/*
 * Groups an order's cargo section: a Long price, a list of image strings for the cargo photos, and
 * the Cargo record of each waybill.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class CargoInfo(
    /** 价格 */
    @SerializedName("customer_price") val customerPrice: Long? = null,
    /** 货物照片 */
    @SerializedName("images") val images: List<String>? = null,
    /** 运单货物 */
    @SerializedName("list") val list: List<Cargo>? = null,
) : BaseBean()
