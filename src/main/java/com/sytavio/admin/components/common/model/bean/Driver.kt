/*
 * Driver record read by Gson that supplies a display label through ItemNameProvider.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("driver_id")
    val driverId: String? = null,
) : BaseBean(), ItemNameProvider {

    @SerializedName("driver_name")
    var driverName: String? = null

    var mobile: String? = null

    @SerializedName("driver_type")
    var driverType: Int? = 0

    /**
     * A null name or mobile appears as the literal text null; for example, name "A" with no mobile
     * gives "A (null)".
     */
    override fun getItemName(): String {
        return "$driverName ($mobile)"
    }

}
