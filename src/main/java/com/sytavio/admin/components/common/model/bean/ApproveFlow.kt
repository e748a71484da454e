/*
 * Gson-mapped bean holding three string-keyed PairBean tables, read from the cycle_status,
 * relate_type and is_read JSON fields.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class ApproveFlow(
    @SerializedName("cycle_status") val cycleStatus: MutableMap<String, PairBean>,
    @SerializedName("relate_type") val relateType: MutableMap<String, PairBean>,
    @SerializedName("is_read") val isRead: MutableMap<String, PairBean>
) : BaseBean()
