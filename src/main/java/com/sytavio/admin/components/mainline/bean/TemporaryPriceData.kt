/*
 * Holds a temporary unit price and its ID for a date. The date field has no SerializedName, so
 * Gson matches the key date itself.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class TemporaryPriceData(
    var date: String? = null,
    // 临时单价ID
    @SerializedName("temp_price_id")
    var tempPriceId: String? = null,
    // 临时单价
    @SerializedName("base_price")
    var basePrice: Int? = null,
) : BaseBean() {
    companion object {
        /**
         * A private const in the companion becomes a static field of the outer class.
         */
        private const val serialVersionUID = 3181631107735852830L
    }
}
