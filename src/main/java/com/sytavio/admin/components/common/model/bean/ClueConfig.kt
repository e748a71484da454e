package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * 数据字典配置
 */
data class ClueConfig(
    @c_2("clue_from")
    val clueFrom: Map<String, PairBean>,
    @c_2("company_type")
    val companyType: Map<String, PairBean>,
    @c_2("follow_type")
    val followType: Map<String, PairBean>,
    @c_2("operation_type")
    val operationType: Map<String, PairBean>,
    @c_2("partner_ship")
    val partnerShip: Map<String, PairBean>,
    @c_2("project_plate")
    val projectPlate: Map<String, PairBean>,
    @c_2("project_type")
    val projectType: Map<String, PairBean>,
    @c_2("quoted_type")
    val quotedType: Map<String, PairBean>,
    @c_2("new_status")
    val newStatus: Map<String, PairBean>,
    val status: Map<String, PairBean>,
) : BaseBean()
