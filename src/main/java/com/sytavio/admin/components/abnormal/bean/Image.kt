/*
 * One image record attached to a waybill, exception or order, read by Gson from snake_case JSON
 * keys. Only id and imageUrl are declared non-null; the link IDs and timestamps default to null
 * when absent.
 */
package com.sytavio.admin.components.abnormal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class Image(
    // ID
    @SerializedName("id")
    val id: String,
    @SerializedName("waybill_id")
    val waybillId: String? = null,
    // 异常单 ID
    @SerializedName("exception_id")
    val exceptionId: String? = null,
    // 订单 ID
    @SerializedName("order_id")
    val orderId: String? = null,
    // 图片 URL 地址
    @SerializedName("image_url")
    val imageUrl: String,
    // 创建时间
    @SerializedName("created_at")
    val createdAt: String? = null,
    // 更新时间
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : BaseBean()
