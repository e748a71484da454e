/*
 * Gson-mapped result of an exception update, holding the next exception ID or null.
 */
package com.sytavio.admin.components.abnormal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class AbnormalUpdateResult(
    @SerializedName("next_exception_id")
    val nextExceptionId: Int? = null
) : BaseBean()
