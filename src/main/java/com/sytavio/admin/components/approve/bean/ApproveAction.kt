package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

//审批记录 动态
data class ApproveAction(
    //角色ID
    @c_2("role_id")
    val roleId: String? = null,
    //用户ID
    @c_2("user_id")
    val userId: String? = null,
    //用户姓名
    @c_2("user_name")
    val userName: String? = null,
    //用户动作
    @c_2("user_action_status")
    val userActionStatus: Int? = null,
    //用户动作 显示
    @c_2("user_action_status_display")
    val userActionStatusDisplay: String? = null,
    //动作 原因
    @c_2("reason")
    val reason: String? = null,
    //第三列显示
    @c_2("third_column_display")
    val thirdColumnDisplay: String? = null
) : BaseBean()
