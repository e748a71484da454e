package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * 公共属性
 */
data class Value(
    /**
     * 属性ID
     */
    @c_2("attr_id")
    val attrId: Int,
    /**
     * 属性值ID
     */
    @c_2("value_id")
    val valueId: Int,
    /**
     * 属性值
     */
    @c_2("value_name")
    val valueName: String
) : BaseBean()
