/*
 * Answer of the price computation, parsed by Gson; the price is a string in final_price.price.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName

class ComputePriceResult {
    @SerializedName("final_price")
    var finalPrice: FinalPrice? = null

    class FinalPrice {
        @SerializedName("price")
        var price: String? = null
    }
}
