package com.sytavio.admin.components.main.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Answer of the update check: updateType 1 = up to date, 2 = optional update, 3 = forced update;
 * desc is the change note shown in the dialog, uri the APK to download.
 */
data class UpdateBean(
    @SerializedName("update_type")
    val updateType: Int = 1,
    val desc: String = "",
    val uri: String = ""
) : BaseBean()
