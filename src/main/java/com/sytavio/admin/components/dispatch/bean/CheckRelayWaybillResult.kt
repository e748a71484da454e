/*
 * Gson-mapped result holding the waybill_infos JSON array as a nullable, untyped list.
 */
package com.sytavio.admin.components.dispatch.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class CheckRelayWaybillResult(
    @SerializedName("waybill_infos") val waybillInfos: List<Any>? = null
) : BaseBean()
