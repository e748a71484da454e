package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * status is the only var. The packet's enableEditLine and status getters recompute on every read,
 * so they follow changes to it.
 */
data class CustomerSubTask(
    @c_2("id")
    val id: String,
    @c_2("third_task_no")
    val thirdTaskNo: String? = null,
    @c_2("status")
    var status: Int? = null,
    @c_2("status_display")
    val statusDisplay: String? = null,
    @c_2("work_begin_time")
    val workBeginTime: String? = null,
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
    val isAllowedRecall: Boolean = false
) : BaseBean() {
    /**
     * Only status 10 is assignable; a null status is not.
     */
    val assignAble: Boolean get() {
        return status == 10
    }
}
