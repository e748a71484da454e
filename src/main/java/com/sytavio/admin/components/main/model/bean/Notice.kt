package com.sytavio.admin.components.main.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * 公告详情; content is HTML.
 */
data class Notice(
    val title: String? = null,
    @SerializedName("release_time")
    val releaseTime: String? = null,
    val content: String? = null
) : BaseBean()
