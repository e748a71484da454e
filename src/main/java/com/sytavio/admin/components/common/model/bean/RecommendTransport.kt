/*
 * Carries a list of suggested transport entries together with an integer flag named for hiding
 * other assignments.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class RecommendTransport(
    @SerializedName("is_hide_other_assign")
    val isHideOtherAssign: Int = 0,
    @SerializedName("list")
    val list: List<TransportInfo>? = null,
) : BaseBean()
