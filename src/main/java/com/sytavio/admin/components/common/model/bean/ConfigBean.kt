/*
 * Configuration read by Gson that groups the clue, finance, project, task, waybill and handover
 * dictionaries; the two approval fields are nullable, so they stay null when their JSON keys are
 * absent.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class ConfigBean(
    val clue: ClueConfig,
    val finance: FinanceConfig,
    val project: ProjectConfig,
    val task: TaskConfig,
    val waybill: WaybillConfig,
    // 交接单
    val handover: HandoverConfig,
    @SerializedName("approve_flow")
    val approveFlow: ApproveFlow? = null,
    @SerializedName("approve_category_relate_type_for_app")
    val approveCategoryRelateType: List<ApproveCategoryRelateType>? = null
) : BaseBean()
