package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

//审批记录 动态
data class ApproveAction(
    //角色ID
    @SerializedName("role_id")
    val roleId: String? = null,
    //用户ID
    @SerializedName("user_id")
    val userId: String? = null,
    //用户姓名
    @SerializedName("user_name")
    val userName: String? = null,
    //用户动作
    @SerializedName("user_action_status")
    val userActionStatus: Int? = null,
    //用户动作 显示
    @SerializedName("user_action_status_display")
    val userActionStatusDisplay: String? = null,
    //动作 原因
    @SerializedName("reason")
    val reason: String? = null,
    //第三列显示
    @SerializedName("third_column_display")
    val thirdColumnDisplay: String? = null
) : BaseBean()
