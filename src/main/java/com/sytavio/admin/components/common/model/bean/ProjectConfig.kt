/*
 * Groups lookup tables for project forms, each a JSON object keyed by string code with a PairBean
 * value, so screens can turn stored codes into display entries.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Every map here is declared non-null, but projectLineRequirement keeps its values as Any, so
 * readers must cast or check each entry's type.
 */
data class ProjectConfig(
    @SerializedName("charge_unit")
    val chargeUnit: Map<String, PairBean>,
    @SerializedName("project_line_requirement")
    val projectLineRequirement: Map<String, Any>,
    @SerializedName("project_status")
    val projectStatus: Map<String, PairBean>,
    @SerializedName("project_type")
    val projectType: Map<String, PairBean>,
    @SerializedName("receiver_type")
    val receiverType: Map<String, PairBean>,
    @SerializedName("settlement_type")
    val settlementType: Map<String, PairBean>,
    @SerializedName("project_product_name")
    val projectProductName: Map<String, PairBean>,
    @SerializedName("business_situation")
    val businessSituation:Map<String, PairBean>
) : BaseBean()
