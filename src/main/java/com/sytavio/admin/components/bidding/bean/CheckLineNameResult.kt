/*
 * Maps one line-name check reply from JSON, giving a line and whether it may be approved.
 */
package com.sytavio.admin.components.bidding.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * All fields are nullable; isCanApprove is an Int flag and message holds text sent back with it.
 */
data class CheckLineNameResult(

    @SerializedName("line_name")
    val lineName: String? = null,

    @SerializedName("is_can_approve")
    val isCanApprove: Int? = null,

    @SerializedName("message")
    val message: String? = null

) : BaseBean()
