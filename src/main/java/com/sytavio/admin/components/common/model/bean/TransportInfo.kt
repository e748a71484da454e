/*
 * Gson-mapped transport record that is either carrier-based or driver-based. A nonzero carrierId
 * picks the carrier side for both the exposed id and the localized label built through
 * ResourceUtils.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.R
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.utils.ResourceUtils
import com.google.gson.annotations.SerializedName

/**
 * 运载信息：可能只有承运商，可能有司机信息
 */
data class TransportInfo(
    @SerializedName("carrier_id")
    val carrierId: Int = 0,
    @SerializedName("driver_id")
    val driverId: Int = 0,
    @SerializedName("driver_info")
    val driverInfo: DriverInfo? = null,
    @SerializedName("carrier_info")
    val carrierInfo: CarrierInfo? = null,
    @SerializedName("reason")
    val reason: Int? = null,
    @SerializedName("transport_type_display")
    val transportTypeDisplay :String? =null
) : BaseBean(), SelectableItem {
    /**
     * A nonzero carrierId wins. For example, carrierId 0 and driverId 12 yield 12.
     */
    override val id: Int
        get() = if (carrierId != 0) carrierId else driverId

    override val name: String
        get() = if (carrierId != 0) {
            // The carrier label fills the format with the type display and the carrier name, and
            // any missing value becomes an empty string.
            ResourceUtils.getFormattedString(
                R.string.waybill_list_transport_item,
                transportTypeDisplay ?:"",
                carrierInfo?.carrierName ?: ""
            )
        } else {
            // The driver label also passes carNum, and a null driverInfo leaves both driver parts
            // empty.
            ResourceUtils.getFormattedString(
                R.string.waybill_list_driver_item,
                transportTypeDisplay ?:"",
                driverInfo?.driverName ?: "",
                driverInfo?.carNum ?: ""
            )
        }

    /**
     * True only when neither id is set, in which case id is 0.
     */
    val isEmpty: Boolean
        get() = carrierId == 0 && driverId == 0
}
