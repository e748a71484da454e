package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 交接单枚举数据
 *
 */
data class HandoverConfig(
    @SerializedName("status")
    val status: Map<String, PairBean>,
    @SerializedName("source_platform")
    val sourcePlatform: Map<String, PairBean>,
    @SerializedName("kuaiyun_address_type")
    val kuaiyunAddressType: Map<String, PairBean>
) : BaseBean()
