package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * id, status and timeCost have no default, so every caller must pass them, even though status and
 * timeCost may be null.
 */
data class Handover2PacketDetail(
    @c_2("id") val id: String,
    // 包裹号码
    @c_2("third_packet_no") val thirdPacketNo: String? = null,
    // 包裹状态
    @c_2("status") val status: Int?,
    // 所在城市
    @c_2("city_name") val cityName: String? = null,
    @c_2("project_city_adcode") val projectCityAdcode: Int? = null,
    // 项目id
    @c_2("project_id") val projectId: String? = null,
    // 项目名称
    @c_2("project_name") val projectName: String? = null,
    // 路线id
    @c_2("line_id") val lineId: String? = null,
    // 路线名称
    @c_2("line_name") val lineName: String? = null,
    // 耗时
    @c_2("time_cost") val timeCost: Long?,
    // 订单
    @c_2("tasks") val tasks: List<Handover2SubTask>? = null,
    // 派单记录
    @c_2("dispatch_records") val dispatchRecords: List<DispatchRecord>? = null
) : BaseBean() {
    // 没有订单，或有订单状态不是 10/100 时，不允许编辑线路
    val enableEditLine: Boolean
        get() {
            // A null or empty list blocks editing. Statuses [10, 100] allow it; [10, 20] block it.
            val cannotEditLine = tasks.isNullOrEmpty() || tasks.any {
                !(it.status == 10 || it.status == 100)
            }
            return !cannotEditLine
        }
}
