/*
 * Temporary session token, secret id and key nested in CosConfig; each absent JSON key is left
 * null.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("sessionToken")
    val sessionToken: String? = null,
    @SerializedName("tmpSecretId")
    val tmpSecretId: String? = null,
    @SerializedName("tmpSecretKey")
    val tmpSecretKey: String? = null
): BaseBean()
