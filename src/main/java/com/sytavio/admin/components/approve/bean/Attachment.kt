package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

//审批信息 附件
data class Attachment(
    //附件 名称
    @SerializedName("name")
    val fileName: String,
    //附件 类型
    @Transient
    val fileType: String ?= null,
    //附件 大小
    @Transient
    val fileSize: String
) : BaseBean() {
    /**
     * Declared outside the constructor, so equals, copy and toString ignore it. Reading before
     * assignment throws.
     */
    @SerializedName("url")
    lateinit var fileUrl: String
}
