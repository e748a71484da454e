/*
 * Maps one sub-task of a customer packet from JSON via Gson's SerializedName keys, with display
 * fields, driver and waybill references, and flags for reassigning and recalling. Its status is a
 * var, and the owning packet derives its own status and line-editability from these values.
 */
package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class CustomerSubTask(
    @SerializedName("id")
    val id: String,
    @SerializedName("third_task_no")
    val thirdTaskNo: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("status_display")
    val statusDisplay: String? = null,
    @SerializedName("work_begin_time")
    val workBeginTime: String? = null,
    @SerializedName("car_type_id")
    val carTypeId: String? = null,
    @SerializedName("car_type_name")
    val carTypeName: String? = null,
    @SerializedName("loading_address")
    val loadingAddress: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("driver_info")
    val driverInfo: String? = null,
    @SerializedName("waybill_id")
    val waybillId: String? = null,
    @SerializedName("is_allowed_reassign")
    val isAllowedReassign: Boolean = false,
    @SerializedName("is_allowed_recall")
    val isAllowedRecall: Boolean = false
) : BaseBean() {
    /**
     * Computed on each read, so it follows any later change to status; a null status compares
     * unequal to 10 and gives false.
     */
    val assignAble: Boolean get() {
        return status == 10
    }
}
