package com.sytavio.admin.components.abnormal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id and imageUrl are required; every other field defaults to null.
 */
data class Image(
    // ID
    @c_2("id")
    val id: String,
    @c_2("waybill_id")
    val waybillId: String? = null,
    // 异常单 ID
    @c_2("exception_id")
    val exceptionId: String? = null,
    // 订单 ID
    @c_2("order_id")
    val orderId: String? = null,
    // 图片 URL 地址
    @c_2("image_url")
    val imageUrl: String,
    // 创建时间
    @c_2("created_at")
    val createdAt: String? = null,
    // 更新时间
    @c_2("updated_at")
    val updatedAt: String? = null
) : BaseBean()
