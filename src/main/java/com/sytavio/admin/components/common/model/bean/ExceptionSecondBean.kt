/*
 * Holds a code, description and pid, all kept as strings.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class ExceptionSecondBean(
    val code: String,
    val desc: String,
    val pid: String
) : BaseBean()
