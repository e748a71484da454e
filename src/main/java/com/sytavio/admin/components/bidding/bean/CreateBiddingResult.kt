/*
 * Gson-mapped creation result; id defaults to "0" and the deletion flag isDel to 0 when absent.
 */
package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class CreateBiddingResult(
    @SerializedName("id")
    val id: String = "0",
    @SerializedName("is_del")
    val isDel: Int = 0 //0：未删除；1：已删除
) : BaseBean()
