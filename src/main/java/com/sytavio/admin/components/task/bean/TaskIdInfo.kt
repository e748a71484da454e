/*
 * Gson-mapped result returned for a created waybill, carrying both task ids, a route-code mismatch
 * flag and a message with optional tips.
 */
package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

/**
 * 运单ID
 */
data class TaskIdInfo(
    @SerializedName("third_task_no")
    val thirdTaskNo: String,
    @SerializedName("ct_task_id")
    val ctTaskId: String,
    @SerializedName("is_line_code_not_match")
    val isLineCodeNotMatch: Boolean,
    val msg: String,
    val tips: String?
) : BaseBean() {
    companion object {
        /**
         * Fixed serialization version id, separate from the other beans' values.
         */
        private const val serialVersionUID: Long = -732070096266309242L
    }
}
