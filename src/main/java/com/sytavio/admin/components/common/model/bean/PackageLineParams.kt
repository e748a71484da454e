/*
 * Carries a ground code and a ground car id, both optional, serialized under snake_case keys.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class PackageLineParams(
    @SerializedName("ground_code")
    val groundCode: String? = null,
    @SerializedName("ground_car_id")
    val groundCarId: String? = null
) : BaseBean()
