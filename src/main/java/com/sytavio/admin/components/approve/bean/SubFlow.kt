/*
 * Gson-mapped sub-flow entry from an ApproveNode's sub_flow_list, holding the flow id and its
 * operation time, both null when absent.
 */
package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

//审批子流程
data class SubFlow(
    @SerializedName("flow_id")
    val flowId: String? = null,
    @SerializedName("operate_time")
    val operateTime: String? = null
) : BaseBean() {
    companion object {
        private const val serialVersionUID = -7263696180676739720L
    }
}
