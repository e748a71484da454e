/*
 * Describes one waybill's cargo as parsed from JSON by Gson. Every field is nullable with a null
 * default, so absent keys simply stay null. The cargo type fields also accept the alternate keys
 * "code" and "name". subWaybillList nests further Cargo records for sub-waybills. cargoAmount and
 * actualCargoAmount are var, so both can be changed after parsing.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class Cargo(
    /** 运单号 */
    @SerializedName("waybill_no") val waybillNo: String? = null,
    /** 货物类型 */
    @SerializedName(value = "cargo_type", alternate = ["code"])
    val cargoType: Int? = null,
    /** 货物类型显示 */
    @SerializedName(value = "cargo_type_display", alternate = ["name"])
    val cargoTypeDisplay: String? = null,
    /** 货物数量 */
    @SerializedName("cargo_amount") var cargoAmount: String? = null,
    /** 实际货物数量 */
    @SerializedName("actual_cargo_amount") var actualCargoAmount: String? = null,
    /** 货物单位 */
    @SerializedName("cargo_amount_unit") val cargoAmountUnit: String? = null,
    /** 订单号 */
    @SerializedName("order_id") val orderId: String? = null,
    /** 订单状态 */
    @SerializedName("order_status") val orderStatus: Int? = null,
    /** 订单状态显示 */
    @SerializedName("order_status_display") val orderStatusDisplay: String? = null,
    /** 装货时间 */
    @SerializedName("loaded_time") val loadedTime: String? = null,
    /** 子运单货物信息 */
    @SerializedName("sub_waybill_list") val subWaybillList: List<Cargo>? = null,
) : BaseBean()
