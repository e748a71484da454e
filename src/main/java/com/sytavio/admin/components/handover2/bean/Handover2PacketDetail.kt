/*
 * Models one handover packet with its tasks and dispatch records. It also derives from the task
 * statuses whether the packet's line may be edited.
 */
package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * id, status and timeCost have no defaults, so Kotlin callers must pass them, though status and
 * timeCost may still be null.
 */
data class Handover2PacketDetail(
    @SerializedName("id") val id: String,
    // 包裹号码
    @SerializedName("third_packet_no") val thirdPacketNo: String? = null,
    // 包裹状态
    @SerializedName("status") val status: Int?,
    // 所在城市
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("project_city_adcode") val projectCityAdcode: Int? = null,
    // 项目id
    @SerializedName("project_id") val projectId: String? = null,
    // 项目名称
    @SerializedName("project_name") val projectName: String? = null,
    // 路线id
    @SerializedName("line_id") val lineId: String? = null,
    // 路线名称
    @SerializedName("line_name") val lineName: String? = null,
    // 耗时
    @SerializedName("time_cost") val timeCost: Long?,
    // 订单
    @SerializedName("tasks") val tasks: List<Handover2SubTask>? = null,
    // 派单记录
    @SerializedName("dispatch_records") val dispatchRecords: List<DispatchRecord>? = null
) : BaseBean() {
    // 没有订单，或有订单状态不是 10/100 时，不允许编辑线路
    val enableEditLine: Boolean
        get() {
            // Editing is refused when tasks is null or empty, or when any task's status is outside
            // 10 and 100. For example, statuses [10, 100] allow editing, [10, 20] do not.
            val cannotEditLine = tasks.isNullOrEmpty() || tasks.any {
                !(it.status == 10 || it.status == 100)
            }
            // This is a getter with no backing field, so it is recomputed on every read.
            return !cannotEditLine
        }
}
