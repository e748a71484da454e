/*
 * Immutable Gson-mapped carrier details holding a name, contact data and integer type codes; the
 * name and contact strings default to empty strings, the driver name defaults to null and every
 * integer code defaults to zero.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class CarrierInfo(
    @SerializedName("carrier_name")
    val carrierName: String? = "",
    @SerializedName("carrier_operator_type")
    val carrierOperatorType: Int = 0,
    @SerializedName("carrier_type")
    val carrierType: Int = 0,
    @SerializedName("contact_name")
    val contactName: String? = "",
    @SerializedName("contact_phone")
    val contactPhone: String? = "",
    @SerializedName("supply_type")
    val supplyType: Int = 0,
    @SerializedName("driver_name_of_carrier")
    val driverNameOfCarrier: String? = null
) : BaseBean()
