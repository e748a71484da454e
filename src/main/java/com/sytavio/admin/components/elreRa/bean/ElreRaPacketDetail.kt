package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

data class ElreRaPacketDetail(
    @c_2("id") val id: String,
    val source: Int,
    @c_2("third_packet_no") val thirdPacketNo: String? = null,
    @c_2("status") val status: Int?,
    @c_2("city_name") val cityName: String? = null,
    @c_2("project_city_adcode") val projectCityAdcode: Int? = null,
    @c_2("project_id") val projectId: String? = null,
    @c_2("project_name") val projectName: String? = null,
    @c_2("line_id") val lineId: String? = null,
    @c_2("line_name") val lineName: String? = null,
    @c_2("time_cost") val timeCost: Long?,
    @c_2("tasks") val tasks: List<ElreRaSubTask>? = null,
    @c_2("is_allowed_assign") val isAllowedAssign: Boolean,
    @c_2("dispatch_records") val dispatchRecords: List<DispatchRecord>? = null
) : BaseBean() {
    /**
     * 是否能编辑线路
     */
    val enableEditLine: Boolean
        get() {
            // Editable only when every task has status 10 or 100. A null task list gives false,
            // but an empty list gives true, because all() holds when there are no elements.
            val notStartTasks =
                tasks?.all { it.status == 10 || it.status == 100 }
                    ?: false
            return notStartTasks
        }
}
