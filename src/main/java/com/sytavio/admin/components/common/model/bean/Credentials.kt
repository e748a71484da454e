package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields default to null, so a partially filled instance is possible.
 */
data class Credentials(
    @c_2("sessionToken")
    val sessionToken: String? = null,
    @c_2("tmpSecretId")
    val tmpSecretId: String? = null,
    @c_2("tmpSecretKey")
    val tmpSecretKey: String? = null
): BaseBean()
