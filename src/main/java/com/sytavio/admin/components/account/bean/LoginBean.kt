/*
 * Gson-parsed login response: session token, numeric user id and name, plus nullable binding
 * fields whose status the login presenter branches on.
 */
package com.sytavio.admin.components.account.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class LoginBean(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val uid: Int,
    @SerializedName("user_name") val userName: String,
    @SerializedName("bind_status") val bindStatus: Int?,
    @SerializedName("bind_ident") val bindIdent: String?,
    @SerializedName("bind_toast") val bindToast: String?
) : BaseBean()
