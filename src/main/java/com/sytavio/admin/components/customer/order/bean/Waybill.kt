/*
 * Holds one waybill point parsed by Gson from snake_case JSON keys; every field is nullable and
 * defaults to null when its key is absent.
 */
package com.sytavio.admin.components.customer.order.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class Waybill(
    @SerializedName("point_type")
    val pointType: Int? = null,
    @SerializedName("point_type_display")
    val pointTypeDisplay: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("contact_name")
    val contactName: String? = null,
    @SerializedName("contact_mobile")
    val contactMobile: String? = null
) : BaseBean()
