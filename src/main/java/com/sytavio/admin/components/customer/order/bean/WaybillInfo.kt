/*
 * Wraps the JSON list of Waybill points, left null when absent.
 */
package com.sytavio.admin.components.customer.order.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class WaybillInfo(
    @SerializedName("list")
    val list: List<Waybill>? = null
) : BaseBean()
