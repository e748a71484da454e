/*
 * Maps task-related code tables from JSON to PairBean entries; status has no annotation, so Gson
 * reads it from the key "status".
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class TaskConfig(
    @SerializedName("cargo_type")
    val cargoType: Map<String, PairBean>,
    @SerializedName("plan_status")
    val planStatus: Map<String, PairBean>,
    val status: Map<String, PairBean>,
    @SerializedName("substatus")
    val subStatus: Map<String, PairBean>
) : BaseBean()
