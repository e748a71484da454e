/*
 * Pairs an integer code with its description and optional PairBean children, which default to
 * null.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class ApproveCategoryRelateType(val code: Int,
                                     val desc: String,
                                     val children: List<PairBean>? = null) : BaseBean()
