package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

/**
 * 异常状态模型
 */
data class ExceptionStatus(
    val code: Int, val desc: String, val operation: String
) : BaseBean()
