/*
 * Holds a main-line packet's detail parsed from JSON: project, line and city fields, its
 * sub-tasks, dispatch records and an assignment flag, plus a derived line-editing check.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * enableEditLine is recomputed on each read: it is true only when tasks is non-null and every
 * status is 10 or 100, so [10, 100] gives true, [10, 20] false, null tasks false, and an empty
 * list true since all() holds on no elements.
 */
data class MainLinePacketDetail(
    // 本地id
    val id: String,
    // 任务来源
    val source: Int,
    // 第三方运单号
    @SerializedName("third_packet_no")
    val thirdPacketNo: String? = null,
    // 任务状态
    @SerializedName("status")
    val status: Int?,
    // 运单城市
    @SerializedName("city_name")
    val cityName: String? = null,
    // 项目ID
    @SerializedName("project_id")
    val projectId: String? = null,
    // 项目名称
    @SerializedName("project_name")
    val projectName: String? = null,
    // 项目地址行政区域编码
    @SerializedName("project_city_adcode")
    val projectCityAdcode: Int? = null,
    // 线路ID
    @SerializedName("line_id")
    val lineId: String? = null,
    // 线路名称
    @SerializedName("line_name")
    val lineName: String? = null,
    // 下单时间
    @SerializedName("time_cost")
    val timeCost: Long?, //s
    // 任务
    @SerializedName("tasks")
    val tasks: List<MainLineSubTask>? = null,
    // 调度记录
    @SerializedName("dispatch_records")
    val dispatchRecords: List<DispatchRecord>? = null,
    // 允许指派
    @SerializedName("is_allowed_assign")
    val isAllowedAssign: Boolean
) : BaseBean() {
    // 允许编辑线路：所有子任务状态均为 10 或 100
    val enableEditLine: Boolean
        get() = tasks?.all { it.status == 10 || it.status == 100 } ?: false
}
