package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName

/**
 * delivery maps each cargo type code to its count.
 */
class ComputePriceReq {
    @SerializedName("line_id")
    var lineId: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("relate_id")
    var relateId: String? = null

    @SerializedName("delivery")
    var delivery: Map<String, String>? = null
}
