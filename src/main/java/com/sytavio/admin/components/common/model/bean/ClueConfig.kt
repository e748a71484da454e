package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 数据字典配置
 */
data class ClueConfig(
    @SerializedName("clue_from")
    val clueFrom: Map<String, PairBean>,
    @SerializedName("company_type")
    val companyType: Map<String, PairBean>,
    @SerializedName("follow_type")
    val followType: Map<String, PairBean>,
    @SerializedName("operation_type")
    val operationType: Map<String, PairBean>,
    @SerializedName("partner_ship")
    val partnerShip: Map<String, PairBean>,
    @SerializedName("project_plate")
    val projectPlate: Map<String, PairBean>,
    @SerializedName("project_type")
    val projectType: Map<String, PairBean>,
    @SerializedName("quoted_type")
    val quotedType: Map<String, PairBean>,
    @SerializedName("new_status")
    val newStatus: Map<String, PairBean>,
    val status: Map<String, PairBean>,
) : BaseBean()
