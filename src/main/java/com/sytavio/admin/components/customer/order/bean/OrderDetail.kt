/*
 * Top-level order detail parsed from the basic_info, waybill_info and cargo_info objects; a
 * section missing from the JSON stays null.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class OrderDetail(
    /** 基本信息 */
    @SerializedName("basic_info") val basicInfo: BasicInfo? = null,
    /** 运单信息 */
    @SerializedName("waybill_info") val waybillInfo: WaybillInfo? = null,
    /** 货物信息 */
    @SerializedName("cargo_info") val cargoInfo: CargoInfo? = null,
) : BaseBean()
