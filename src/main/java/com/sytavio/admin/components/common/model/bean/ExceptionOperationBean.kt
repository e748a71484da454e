/*
 * Pairs a numeric code with a description and type string.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class ExceptionOperationBean(
    val code: Int,
    val desc: String,
    val type: String
) : BaseBean()
