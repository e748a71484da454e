package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Built without arguments, id is the string "0" and isDel 0, meaning not deleted.
 */
data class CreateBiddingResult(
    @c_2("id")
    val id: String = "0",
    @c_2("is_del")
    val isDel: Int = 0 //0：未删除；1：已删除
) : BaseBean()
