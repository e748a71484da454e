/*
 * Carries a line-name check request that names several lines tied to one related record.
 */
package com.sytavio.admin.components.bidding.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * lineName is a list, so one request checks many names together.
 */
data class CheckLineNameRequest(

    @SerializedName("line_name")
    val lineName: List<String>,

    @SerializedName("relate_id")
    val relateId: String,

    @SerializedName("relate_type")
    val relateType: Int
) : BaseBean()
