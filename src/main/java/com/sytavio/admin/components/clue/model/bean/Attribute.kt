package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is required; values may be empty but never null.
 */
data class Attribute(
    @c_2("attr_id")
    val attrId: Int,
    @c_2("attr_name")
    val attrName: String,
    @c_2("sort_index")
    val sortIndex: Int,
    val values: List<Value>
) : BaseBean()
