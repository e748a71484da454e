package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName as c_2

/**
 * 运单ID
 */
data class TaskIdInfo(
    @c_2("third_task_no")
    val thirdTaskNo: String,
    @c_2("ct_task_id")
    val ctTaskId: String,
    @c_2("is_line_code_not_match")
    val isLineCodeNotMatch: Boolean,
    val msg: String,
    val tips: String?
) : BaseBean() {
    companion object {
        /**
         * Must stay unchanged; any new value makes Java serialization refuse instances stored with
         * this one.
         */
        private const val serialVersionUID: Long = -732070096266309242L
    }
}
