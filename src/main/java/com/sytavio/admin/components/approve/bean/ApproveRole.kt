package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

//角色信息
data class ApproveRole(
    //动态 列表
    @SerializedName("list")
    val list: List<ApproveAction>? = null,
    //数量
    @SerializedName("count")
    val count: Int? = null
) : BaseBean()
