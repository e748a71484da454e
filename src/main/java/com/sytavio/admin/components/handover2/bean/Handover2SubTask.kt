/*
 * Holds one handover sub-task as read from JSON, with each property bound to its wire key through
 * Gson's SerializedName, and extends BaseBean. Only status is mutable, so a caller can change a
 * task's state in place while every other field stays fixed. The assignAble property reads that
 * same status, so updating status also changes whether the task counts as assignable.
 */
package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Four fields, lineCode, conveyanceName, invalidDate and grdLineId, are nullable yet have no
 * default, so Kotlin callers must pass them explicitly, as they must the non-null id. assignAble
 * is true only when status equals 10, so a null status or a value such as 20 gives false. The two
 * permission flags default to false when omitted.
 */
data class Handover2SubTask(
    /**
     * 任务id
     */
    @SerializedName("id") val id: String,
    /**
     * 任务编号
     */
    @SerializedName("third_task_no") val thirdTaskNo: String? = null,
    /**
     * 交接状态
     */
    @SerializedName("status") var status: Int? = null,
    /**
     * 交接状态 显示
     */
    @SerializedName("status_display") val statusDisplay: String? = null,
    /**
     * 线路编码
     */
    @SerializedName("line_code") val lineCode: String?,
    /**
     * 车型
     */
    @SerializedName("conveyance_name") val conveyanceName: String?,
    /**
     * 失效日期
     */
    @SerializedName("invalid_date") val invalidDate: String?,
    /**
     * 线路ID
     */
    @SerializedName("grd_line_id") val grdLineId: String?,
    /**
     * 作业开始时间
     */
    @SerializedName("work_begin_time") val workBeginTime: String? = null,
    /**
     * 开始时间
     */
    @SerializedName("start_time") val startTime: String? = null,
    /**
     * 最后分配时间
     */
    @SerializedName("last_assign_time") val lastAssignTime: String? = null,
    /**
     * 实际车型ID
     */
    @SerializedName("car_type_id") val carTypeId: String? = null,
    /**
     * 实际车型
     */
    @SerializedName("car_type_name") val carTypeName: String? = null,
    /**
     * 装货地址
     */
    @SerializedName("loading_address") val loadingAddress: String? = null,
    /**
     * 备注
     */
    @SerializedName("remark") val remark: String? = null,
    /**
     * 司机信息
     */
    @SerializedName("driver_info") val driverInfo: String? = null,
    /**
     * 运单ID
     */
    @SerializedName("waybill_id") val waybillId: String? = null,
    /**
     * 是否允许改派
     */
    @SerializedName("is_allowed_reassign") val isAllowedReassign: Boolean = false,
    /**
     * 是否允许撤回
     */
    @SerializedName("is_allowed_recall") val isAllowedRecall: Boolean = false
) : BaseBean() {
    /**
     * 子任务是否可派车（状态为 10）
     */
    val assignAble: Boolean
        get() = this.status == 10
}
