package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * id, lineCode, conveyanceName, invalidDate, grdLineId and isAllowedAssign have no default, so
 * every caller must pass them. status is the only var, so assignAble follows later changes to it,
 * and a null status is never assignable.
 */
data class FeederSubTask(
    @c_2("id")
    val id: String,
    @c_2("third_task_no")
    val thirdTaskNo: String? = null,
    @c_2("status")
    var status: Int? = null,
    @c_2("status_display")
    val statusDisplay: String? = null,
    @c_2("line_code")
    val lineCode: String?,
    @c_2("conveyance_name")
    val conveyanceName: String?,
    @c_2("invalid_date")
    val invalidDate: String?,
    @c_2("grd_line_id")
    val grdLineId: String?,
    @c_2("work_begin_time")
    val workBeginTime: String? = null,
    @c_2("start_time")
    val startTime: String? = null,
    @c_2("last_assign_time")
    val lastAssignTime: String? = null,
    @c_2("car_type_id")
    val carTypeId: String? = null,
    @c_2("car_type_name")
    val carTypeName: String? = null,
    @c_2("loading_address")
    val loadingAddress: String? = null,
    @c_2("remark")
    val remark: String? = null,
    @c_2("driver_info")
    val driverInfo: String? = null,
    @c_2("waybill_id")
    val waybillId: String? = null,
    @c_2("is_allowed_reassign")
    val isAllowedReassign: Boolean = false,
    @c_2("is_allowed_recall")
    val isAllowedRecall: Boolean = false,
    @c_2("is_allowed_assign")
    val isAllowedAssign: Boolean
) : BaseBean() {

    /** Assignable while the status is 10. */
    val assignAble get() = status != null && status == 10

}
