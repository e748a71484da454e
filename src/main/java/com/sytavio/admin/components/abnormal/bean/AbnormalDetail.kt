/*
 * Models a detail record of an abnormal case, read from JSON with Gson into immutable data classes
 * that hold no logic of their own. Gson fills AbnormalDetail from a response. Its list fields hold
 * the nested CreateLog, OperationLog, OrderInfo, Point and RelationException records, plus
 * ApproveNode entries from the approve package. Every field is a val, so a changed record has to
 * come from copy() rather than mutation. Each property is bound to its JSON key by
 * @SerializedName, so the Kotlin names can be renamed freely but the key strings must match the
 * server exactly.
 */
package com.sytavio.admin.components.abnormal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.approve.bean.ApproveNode
import com.google.gson.annotations.SerializedName

/**
 * id is the only constructor parameter without a default, so code that builds one by hand must
 * supply it and may leave every other field out. Pairs such as status and statusDisplay, or
 * exceptionType and exceptionTypeDisplay, are read from separate keys, and nothing here derives
 * one from the other. They can therefore disagree if the JSON sends them that way. driverMobile is
 * a Long because an 11-digit value such as 13,800,000,000 overflows Int's maximum of
 * 2,147,483,647. The generated equals compares every property, and compares the lists element by
 * element.
 */
data class AbnormalDetail(
    @SerializedName("id") val id: String,
    @SerializedName("car_info") val carInfo: String? = null,
    @SerializedName("car_num") val carNum: String? = null,
    @SerializedName("carrier_id") val carrierId: Int? = null,
    @SerializedName("carrier_name") val carrierName: String? = null,
    @SerializedName("carrier_type_display") val carrierTypeDisplay: String? = null,
    @SerializedName("cd_mgr_id") val cdMgrId: Int? = null,
    @SerializedName("cd_mgr_name") val cdMgrName: String? = null,
    @SerializedName("create_log") val createLog: List<CreateLog>? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("ct_mgr_id") val ctMgrId: Int? = null,
    @SerializedName("ct_mgr_name") val ctMgrName: String? = null,
    @SerializedName("dd_mgr_id") val ddMgrId: Int? = null,
    @SerializedName("dd_mgr_name") val ddMgrName: String? = null,
    @SerializedName("exceptions_oper_status") val exceptionsOperStatus: Int? = null,
    @SerializedName("show_close_btn") val showCloseBtn: Int? = null,
    @SerializedName("driver_avatar") val driverAvatar: String? = null,
    @SerializedName("driver_mobile") val driverMobile: Long? = null,
    @SerializedName("driver_name") val driverName: String? = null,
    @SerializedName("driver_type_display") val driverTypeDisplay: String? = null,
    @SerializedName("exception_origin_display") val exceptionOriginDisplay: String? = null,
    @SerializedName("exception_type") val exceptionType: Int? = null,
    @SerializedName("exception_type_display") val exceptionTypeDisplay: String? = null,
    @SerializedName("finish_time") val finishTime: String? = null,
    @SerializedName("last_operator_name") val lastOperatorName: String? = null,
    @SerializedName("waybill_finish_late_time_display") val waybillFinishLateTimeDisplay: String? = null,
    @SerializedName("line_id") val lineId: Int? = null,
    @SerializedName("line_name") val lineName: String? = null,
    @SerializedName("operation_log") val operationLogs: List<OperationLog>? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("order_info") val orderInfo: List<OrderInfo>? = null,
    @SerializedName("po_capacity_id") val poCapacityId: Int? = null,
    @SerializedName("po_capacity_name") val poCapacityName: String? = null,
    @SerializedName("po_exe_id") val poExeId: Int? = null,
    @SerializedName("po_exe_name") val poExeName: String? = null,
    @SerializedName("po_mgr_id") val poMgrId: Int? = null,
    @SerializedName("po_mgr_name") val poMgrName: String? = null,
    @SerializedName("project_contract_id") val projectContractId: Int? = null,
    @SerializedName("project_id") val projectId: Int? = null,
    @SerializedName("project_name") val projectName: String? = null,
    @SerializedName("project_settlement_id") val projectSettlementId: Int? = null,
    @SerializedName("project_type_display") val projectTypeDisplay: String? = null,
    @SerializedName("relation_exception") val relationException: List<RelationException>? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("status_display") val statusDisplay: String? = null,
    @SerializedName("task_id") val taskId: Int? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("second_type") val secondType: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("waybill_id") val waybillId: String? = null,
    @SerializedName("draw_out_status_display") val drawOutStatusDisplay: String? = null,
    @SerializedName("work_begin_time") val workBeginTime: String? = null,
    @SerializedName("work_end_time") val workEndTime: String? = null,
    @SerializedName("packet_id") val packetId: String? = null,
    @SerializedName("points") val points: List<Point>? = null,
    @SerializedName("audit_progress") val auditProgress: List<ApproveNode>? = null,
    @SerializedName("customer_bill_display") val customerBillDisplay: String? = "",
    @SerializedName("driver_bill_display") val driverBillDisplay: String? = "",
    @SerializedName("next_exception_id") val nextExceptionId: Int? = null
) : BaseBean() {

    // Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson builds
    // the object with that constructor and then sets only the keys present in the JSON. As a
    // result, dealResult and dealType stay 0 when their keys are absent, and the nullable fields
    // stay null. A missing key and an explicit 0 therefore look the same afterwards.
    data class CreateLog(
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("customer_price_display") val customerPriceDisplay: String? = null,
        @SerializedName("driver_price_display") val driverPriceDisplay: String? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("deal_result") val dealResult: Int = 0,
        @SerializedName("deal_type") val dealType: Int = 0,
        @SerializedName("images") val images: List<Image>? = null,
        @SerializedName("memo") val memo: String? = null,
        @SerializedName("remark") val remark: String? = null,
        @SerializedName("operator_name") val operatorName: String? = null
    ) : BaseBean()

    // This class uses the same defaulting as CreateLog, so dealResult and dealType fall back to 0.
    // Here id is a String, while CreateLog's id is an Int, so code that handles both logs cannot
    // treat their ids as one type. This log also carries dealResultDisplay and the judge fields,
    // which CreateLog lacks. judgeResult and operationType arrive as strings, not numeric codes.
    data class OperationLog(
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("customer_price_display") val customerPriceDisplay: String? = null,
        @SerializedName("deal_result") val dealResult: Int = 0,
        @SerializedName("deal_result_display") val dealResultDisplay: String? = null,
        @SerializedName("deal_type") val dealType: Int = 0,
        @SerializedName("driver_price_display") val driverPriceDisplay: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("judge_explain") val judgeExplain: String? = null,
        @SerializedName("judge_explain_display") val judgeExplainDisplay: String? = null,
        @SerializedName("judge_result") val judgeResult: String? = null,
        @SerializedName("judge_result_display") val judgeResultDisplay: String? = null,
        @SerializedName("operation_type") val operationType: String? = null,
        @SerializedName("operator_name") val operatorName: String? = null
    ) : BaseBean()

    // Holds one order change entry. changeBefore and changeAfter are kept as plain strings, and
    // nothing here parses or compares them.
    data class OrderInfo(
        @SerializedName("change_after") val changeAfter: String? = null,
        @SerializedName("change_before") val changeBefore: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("operator_id") val operatorId: Int? = null,
        @SerializedName("operator_name") val operatorName: String? = null,
        @SerializedName("order_event_type") val orderEventType: String? = null,
        @SerializedName("order_id") val orderId: String? = null
    ) : BaseBean()

    // seq is a String, so sorting points by it compares text, and "10" sorts before "2". The list
    // order from the JSON is kept as received. Arrival and leave times and their lateness values
    // are strings, not parsed dates, and offsetDistance carries no unit here. provePhotoUrl may be
    // null or an empty list, and both give no photos to iterate.
    data class Point(
        @SerializedName("seq") val seq: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("address_detail") val addressDetail: String? = null,
        @SerializedName("type") val type: Int? = null,
        @SerializedName("type_display") val typeDisplay: String? = null,
        @SerializedName("status") val status: Int? = null,
        @SerializedName("status_display") val statusDisplay: String? = null,
        @SerializedName("predict_arrived_time") val predictArrivedTime: String? = null,
        @SerializedName("arrived_time_late") val arrivedTimeLate: String? = null,
        @SerializedName("real_arrived_time") val realArrivedTime: String? = null,
        @SerializedName("predict_leave_time") val predictLeaveTime: String? = null,
        @SerializedName("leave_time_late") val leaveTimeLate: String? = null,
        @SerializedName("real_leave_time") val realLeaveTime: String? = null,
        @SerializedName("prove_photo_url") val provePhotoUrl: List<String>? = null,
        @SerializedName("offset_distance") val offsetDistance: String? = null
    ) : BaseBean()

    // customerPrice and driverPrice are strings rather than numbers, so any arithmetic on them
    // needs parsing first. This record keeps exceptionStatus and exceptionType each beside their
    // display text. Unlike the other nested classes, it has no id of its own.
    data class RelationException(
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("created_id") val createdId: Int? = null,
        @SerializedName("created_name") val createdName: String? = null,
        @SerializedName("customer_price") val customerPrice: String? = null,
        @SerializedName("driver_price") val driverPrice: String? = null,
        @SerializedName("exception_origin") val exceptionOrigin: String? = null,
        @SerializedName("exception_status") val exceptionStatus: Int? = null,
        @SerializedName("exception_status_display") val exceptionStatusDisplay: String? = null,
        @SerializedName("exception_type") val exceptionType: Int? = null,
        @SerializedName("exception_type_display") val exceptionTypeDisplay: String? = null,
        @SerializedName("last_operator_name") val lastOperatorName: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null
    ) : BaseBean()
}
