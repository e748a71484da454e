/*
 * Holds one sub-task record whose properties are read from JSON keys named in the SerializedName
 * annotations, on top of BaseBean. Status is the only var field, so the derived assignAble flag
 * can change when status is reassigned, while grdState stays fixed. assignAble is recomputed on
 * each read rather than stored.
 */
package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * The server-supplied isAllowedAssign is separate from the locally computed assignAble, and the
 * two can disagree. Parameters without defaults must be passed when constructing in Kotlin.
 */
data class ElreRaSubTask(
    @SerializedName("id") val id: String,//服务器任务id
    @SerializedName("third_task_no") val thirdTaskNo: String? = null,//第三方任务单号
    @SerializedName("status") var status: Int? = null,//状态
    @SerializedName("status_display") val statusDisplay: String? = null,//状态描述
    @SerializedName("line_code") val lineCode: String?,//线路编码
    @SerializedName("conveyance_name") val conveyanceName: String?,//承运商名称
    @SerializedName("invalid_date") val invalidDate: String?,//失效时间
    @SerializedName("grd_line_id") val grdLineId: String?,//线路id
    @SerializedName("work_begin_time") val workBeginTime: String? = null,//开工时间
    @SerializedName("start_time") val startTime: String? = null,//任务开始时间
    @SerializedName("last_assign_time") val lastAssignTime: String? = null,//最后一次指派时间
    @SerializedName("car_type_id") val carTypeId: String? = null,//车型id
    @SerializedName("car_type_name") val carTypeName: String? = null,//车型名称
    @SerializedName("loading_address") val loadingAddress: String? = null,//装货地址
    @SerializedName("remark") val remark: String? = null,//备注
    @SerializedName("driver_info") val driverInfo: String? = null,//司机信息
    @SerializedName("waybill_id") val waybillId: String? = null,//运单id
    @SerializedName("is_allowed_reassign") val isAllowedReassign: Boolean = false,//是否允许重派
    @SerializedName("is_allowed_recall") val isAllowedRecall: Boolean = false,//是否允许撤回
    @SerializedName("grd_state") val grdState: Int? = null,//线路状态
    @SerializedName("is_allowed_assign") val isAllowedAssign: Boolean,//是否允许指派
    @SerializedName("assign_tips") val assignTips: String? = null,//指派提示信息
) : BaseBean() {
    // The three branches reduce to status == 10 with grdState in 1..3, and a null status or
    // grdState yields false. For example, status 10 with grdState 2 gives true, and status 10 with
    // grdState 4 gives false.
    val assignAble: Boolean//状态为10且线路状态为1、2或3时可指派
        get() {
            return if (status == 10 && grdState == 1) true
            else if (status == 10 && grdState == 2) true
            else status == 10 && grdState == 3
        }

    companion object {
        /**
         * This is a fixed version stamp for Java serialization. Changing it makes data serialized
         * under the old value unreadable.
         */
        private const val serialVersionUID: Long = -1713807893574742481L
    }
}
