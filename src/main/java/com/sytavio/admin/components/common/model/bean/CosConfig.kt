/*
 * Holds a bucket, its region and temporary credentials with an expiry time, parsed by Gson; each
 * field is nullable, so a missing key stays null.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class CosConfig(
    @SerializedName("bucket")
    val bucket: String? = null,
    @SerializedName("credentials")
    val credentials: Credentials? = null,
    @SerializedName("expiredTime")
    val expiredTime: Long? = null,
    @SerializedName("region")
    val region: String? = null
): BaseBean()
