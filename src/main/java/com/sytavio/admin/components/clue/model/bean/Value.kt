package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 公共属性
 */
data class Value(
    /**
     * 属性ID
     */
    @SerializedName("attr_id")
    val attrId: Int,
    /**
     * 属性值ID
     */
    @SerializedName("value_id")
    val valueId: Int,
    /**
     * 属性值
     */
    @SerializedName("value_name")
    val valueName: String
) : BaseBean()
