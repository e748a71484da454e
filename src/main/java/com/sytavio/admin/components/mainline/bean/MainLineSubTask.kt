/*
 * Describes one main-line sub task as it arrives in JSON, with each property bound to a snake_case
 * key through Gson's SerializedName. Most fields are read-only and nullable, but status stays
 * mutable, so the derived assignAble flag follows later status changes.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only id and isAllowedAssign are non-null and have no default; lineCode, conveyanceName,
 * invalidDate and grdLineId may be null but must still be passed explicitly. assignAble sits in
 * the class body, so equals, hashCode and copy ignore it, and it has no backing field for Gson to
 * serialize; a null status makes it false.
 */
data class MainLineSubTask(
        @SerializedName("id")
        val id: String,
        @SerializedName("third_task_no")
        val thirdTaskNo: String? = null,
        @SerializedName("status")
        var status: Int? = null,
        @SerializedName("status_display")
        val statusDisplay: String? = null,
        @SerializedName("line_code")
        val lineCode: String?,
        @SerializedName("conveyance_name")
        val conveyanceName: String?,
        @SerializedName("invalid_date")
        val invalidDate: String?,
        @SerializedName("grd_line_id")
        val grdLineId: String?,
        @SerializedName("work_begin_time")
        val workBeginTime: String? = null,
        @SerializedName("start_time")
        val startTime: String? = null,
        @SerializedName("last_assign_time")
        val lastAssignTime: String? = null,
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
        val isAllowedRecall: Boolean = false,
        @SerializedName("is_allowed_assign")
        val isAllowedAssign: Boolean
) : BaseBean() {
        // A sub task can be assigned only while its status is 10
        val assignAble: Boolean
                get() = status == 10

}
