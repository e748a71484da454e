/*
 * Gathers the optional request fields for a transport recommendation query, including line ids,
 * business and operation type codes, start times as strings, and package line details.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class RecommendTransportParams(
    @SerializedName("line_ids")
    val lineIds: List<Int>? = null,
    @SerializedName("business_type")
    val businessType: Int? = null,
    @SerializedName("operation_type")
    val operationType: Int? = null,
    @SerializedName("work_begin_time")
    val workBeginTime: List<String>? = null,
    @SerializedName("package_line_params")
    val packageLineParams: List<PackageLineParams>? = null,
) : BaseBean()
