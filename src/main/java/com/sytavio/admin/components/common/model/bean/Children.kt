/*
 * Immutable bean carrying a code, desc, pid and an integer show value.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class Children(
    val code: String,
    val desc: String,
    val pid: String,
    val show: Int
) : BaseBean()
