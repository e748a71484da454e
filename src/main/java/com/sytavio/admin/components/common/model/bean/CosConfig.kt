package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so callers must check bucket, region and credentials before use.
 */
data class CosConfig(
    @c_2("bucket")
    val bucket: String? = null,
    @c_2("credentials")
    val credentials: Credentials? = null,
    @c_2("expiredTime")
    val expiredTime: Long? = null,
    @c_2("region")
    val region: String? = null
): BaseBean()
