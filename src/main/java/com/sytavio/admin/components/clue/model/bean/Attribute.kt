/*
 * Describes one attribute by id, name and sort index, with its Value list; the other keys are
 * mapped to snake_case.
 */
package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("attr_id")
    val attrId: Int,
    @SerializedName("attr_name")
    val attrName: String,
    @SerializedName("sort_index")
    val sortIndex: Int,
    val values: List<Value>
) : BaseBean()
