/*
 * Holds a temporary price for one date for Gson; `date` has no annotation, so its JSON key is the
 * field name.
 */
package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonName

data class TemporaryPriceData(
    var date: String? = null,
    @JsonName("temp_price_id")
    var tempPriceId: String? = null,
    @JsonName("base_price")
    var basePrice: Int? = null
) : BaseBean() {
    companion object {
        private const val serialVersionUID: Long = 3181631107735852830L
    }
}
