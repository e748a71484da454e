/*
 * Holds one packet's detail as parsed by Gson from snake_case JSON keys, and derives from its
 * sub-task statuses whether the line may be edited.
 */
package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * source has no SerializedName, so Gson matches it by the key "source"; status and timeCost are
 * nullable but have no default, so callers must pass them.
 */
data class ElreRaPacketDetail(
    @SerializedName("id") val id: String,
    val source: Int,
    @SerializedName("third_packet_no") val thirdPacketNo: String? = null,
    @SerializedName("status") val status: Int?,
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("project_city_adcode") val projectCityAdcode: Int? = null,
    @SerializedName("project_id") val projectId: String? = null,
    @SerializedName("project_name") val projectName: String? = null,
    @SerializedName("line_id") val lineId: String? = null,
    @SerializedName("line_name") val lineName: String? = null,
    @SerializedName("time_cost") val timeCost: Long?,
    @SerializedName("tasks") val tasks: List<ElreRaSubTask>? = null,
    @SerializedName("is_allowed_assign") val isAllowedAssign: Boolean,
    @SerializedName("dispatch_records") val dispatchRecords: List<DispatchRecord>? = null
) : BaseBean() {
    /**
     * 是否能编辑线路
     */
    val enableEditLine: Boolean
        get() {
            // all() returns true on an empty list, so zero tasks allows editing, while a null list
            // yields false; statuses [10, 100] give true, [10, 20] give false.
            val notStartTasks =
                tasks?.all { it.status == 10 || it.status == 100 }
                    ?: false
            return notStartTasks
        }
}
