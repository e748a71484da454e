/*
 * Holds one bidding line's name and ID as read by Gson.
 */
package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

data class BiddingLine(
    @SerializedName("line_name") val lineName: String?=null,
    @SerializedName("bidding_line_id") val biddingLineId: String? = null
) : BaseBean(), ItemNameProvider {
    /**
     * Lists show lineName, which may be null.
     */
    override fun getItemName(): String? = lineName
}
