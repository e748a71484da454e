package com.sytavio.admin.components.abnormal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Passed to showJudgeResult; nextExceptionId defaults to null.
 */
data class AbnormalUpdateResult(
    @c_2("next_exception_id")
    val nextExceptionId: Int? = null
) : BaseBean()
