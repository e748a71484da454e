package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

//审批子流程
data class SubFlow(
    @c_2("flow_id")
    val flowId: String? = null,
    @c_2("operate_time")
    val operateTime: String? = null
) : BaseBean() {
    /**
     * Keep stable, or earlier serialized instances stop deserializing.
     */
    companion object {
        private const val serialVersionUID = -7263696180676739720L
    }
}
