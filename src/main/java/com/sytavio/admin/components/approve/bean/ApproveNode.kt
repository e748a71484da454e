/*
 * One approval flow node parsed by Gson: operation time, comment, sequence, and type and status
 * each as a numeric code plus display text. role_list maps keys to ApproveRole entries holding
 * ApproveAction lists, and sub_flow_list holds SubFlow links. Every field defaults to null, and
 * tips, which has no @SerializedName, binds to the JSON key tips.
 */
package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

// 审批流程节点信息
data class ApproveNode(
    //审批操作时间
    @SerializedName("operate_time")
    val operateTime: String? = null,
    //审批意见
    @SerializedName("comment")
    val comment: String? = null,
    //序号
    @SerializedName("approve_seq")
    val approveSeq: Int? = null,
    // 审批类型id
    @SerializedName("approve_type")
    val approveType: Int? = null,
    // 审批类型显示
    @SerializedName("approve_type_display")
    val approveTypeDisplay: String? = null,
    //审批状态
    @SerializedName("approve_status")
    val approveStatus: Int? = null,
    //审批状态 显示
    @SerializedName("approve_status_display")
    val approveStatusDisplay: String? = null,
    //角色与动态 列表
    @SerializedName("role_list")
    val roleList: Map<String,ApproveRole>? = null,
    @SerializedName("sub_flow_list")
    val subFLowList:List<SubFlow>? = null,
    //提示
    val tips:List<String>? = null
) : BaseBean() {
    companion object {
        private const val serialVersionUID = -3517764483209480482L
    }
}
