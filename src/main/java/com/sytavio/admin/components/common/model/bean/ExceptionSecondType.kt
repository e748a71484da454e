package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only highSpeed carries a SerializedName tag; the other four are non-null and required.
 */
data class ExceptionSecondType(
    val cancel: ExceptionSecondBean,
    val change: ExceptionSecondBean,
    @SerializedName("high_speed")
    val highSpeed: ExceptionSecondBean,
    val overtime: ExceptionSecondBean,
    val sign: ExceptionSecondBean
) : BaseBean()
