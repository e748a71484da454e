/*
 * Carries a date with its number, task id, message, optional tips and a line-code mismatch flag.
 */
package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only tips is declared nullable; the other properties use non-null types.
 */
data class FeederDateNoInfo(
    val date: String,
    var number: String,
    @SerializedName("ct_task_id")
    var ctTaskId: String,
    var msg: String,
    @SerializedName("is_line_code_not_match")
    var isLineCodeNotMatch: Boolean,
    var tips: String?) : BaseBean() {
    companion object {
        private const val serialVersionUID = -732071096266309242L
    }
}
