package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

//角色信息
data class ApproveRole(
    //动态 列表
    @c_2("list")
    val list: List<ApproveAction>? = null,
    //数量
    @c_2("count")
    val count: Int? = null
) : BaseBean()
