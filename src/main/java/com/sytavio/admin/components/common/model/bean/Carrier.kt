/*
 * Carrier bean whose id alone comes from the constructor; the name, operator type and contact
 * fields are mutable properties filled by Gson.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider

data class Carrier(
    @SerializedName("carrier_id")
    val carrierId: String? = null
) : BaseBean(), ItemNameProvider {
    @SerializedName("carrier_name")
    var carrierName: String? = null

    @SerializedName("carrier_operator_type")
    var carrierOperatorType: Int = 0

    @SerializedName("contact_name")
    var contactName: String? = null

    @SerializedName("contact_phone")
    var contactPhone: String? = null

    /**
     * Returns carrierName, which stays null until set.
     */
    override fun getItemName(): String? = carrierName
}
