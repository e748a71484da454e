package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 财务枚举数据
 *
 */
data class FinanceConfig(
    @SerializedName("our_companies")
    val ourCompanies: Map<String, PairBean>
) : BaseBean()
