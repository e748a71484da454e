/*
 * Wraps a list of bidding line requests, which Gson writes under the "bidding_lines" key.
 */
package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class BatchBiddingLineRequest(
    @SerializedName("bidding_lines")
    val biddingLines: List<BiddingLineRequest>? = null
) : BaseBean()
