package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

/**
 * 异常类型
 */
data class ExceptionType(
    val children: List<Children>,
    val code: Int,
    val desc: String
) : BaseBean()
