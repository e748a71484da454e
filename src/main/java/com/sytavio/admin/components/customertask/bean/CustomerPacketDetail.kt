/*
 * Maps a customer packet from JSON via Gson's SerializedName keys, carrying optional project and
 * line metadata, its sub-tasks and its dispatch records. The two computed properties read the
 * sub-task statuses afresh on every access rather than caching them, so a change to a sub-task's
 * mutable status shows up in the next read.
 */
package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class CustomerPacketDetail(
    @SerializedName("id")
    val id: String,
    @SerializedName("third_packet_no")
    val thirdPacketNo: String? = null,
    @SerializedName("dept_code")
    val deptCode: String? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("project_id")
    val projectId: String? = null,
    @SerializedName("project_name")
    val projectName: String? = null,
    @SerializedName("project_city_adcode")
    val projectCityAdcode: Int? = null,
    @SerializedName("line_id")
    val lineId: String? = null,
    @SerializedName("line_name")
    val lineName: String? = null,
    @SerializedName("tasks")
    val tasks: List<CustomerSubTask>? = null,
    @SerializedName("dispatch_records")
    val dispatchRecords: List<DispatchRecord>? = null,
) : BaseBean() {

    // editable only when there are tasks and every one of them has status 10 or 100
    val enableEditLine: Boolean
        get() {
            // A null task list falls through the elvis to true and yields false, while an empty
            // list makes any return false and yields true; statuses [10, 100] give true, [10, 20]
            // give false.
            return !(tasks?.any { it.status != 10 && it.status != 100 } ?: true)
        }

    // the first status present in the order 10, 20, 30, 100 stands for the whole packet;
    // with 100 present, 40 takes precedence
    val status: Int?
        get() {
            // Sub-tasks with a null status are dropped, and a null task list becomes empty, so
            // both end in the else branch returning null.
            val statusList = tasks?.mapNotNull { it.status } ?: emptyList()
            return when {
                statusList.contains(10) -> 10
                statusList.contains(20) -> 20
                statusList.contains(30) -> 30
                // 40 is consulted only inside this branch, so [100, 40] gives 40, [20, 100] gives
                // 20 and [40] alone gives null.
                statusList.contains(100) -> {
                    if (statusList.contains(40)) {
                        40
                    } else {
                        100
                    }
                }
                else -> null
            }
        }
}
