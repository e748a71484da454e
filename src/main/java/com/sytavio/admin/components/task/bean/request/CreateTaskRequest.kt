/*
 * Request body for creating a waybill, serialized by Gson under snake_case keys; it bundles the
 * route entries, the recommended and user-selected transport lists, the vehicle type ids packed
 * into one string, the driver acceptance deadline, the required vehicle count and the emergency
 * flag, which is sent as an Int.
 */
package com.sytavio.admin.components.task.bean.request

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.task.bean.PacketLineInfo

import com.google.gson.annotations.SerializedName

/**
 * 创建运单
 */
data class CreateTaskRequest(
    /**
     * 路线对象
     */
    @SerializedName("packet_line_info")
    val packetLineInfo: List<PacketLineInfo>,
    /**
     * 推荐运力
     */
    @SerializedName("recommend_transport")
    val recommendTransport: List<TransportInfo>,
    /**
     * 用户选择的运力
     */
    @SerializedName("selected_transport")
    val selectedTransport: List<TransportInfo>,
    /**
     * 车型id集合
     */
    @SerializedName("packet_car_type_ids")
    val packetCarTypeIds: String,
    /**
     * 司机接收截止时间
     */
    @SerializedName("match_end_time")
    val matchEndTime: String,
    /**
     * 需求车辆数目
     */
    @SerializedName("need_driver_count")
    val needDriverCount: Int,
    @SerializedName("is_emergency_transport")
    val isEmergencyTransport: Int
) : BaseBean() {
    companion object {
        /**
         * Fixed version id for Java serialization, kept as a const in the companion so it sits as
         * a static field on this class.
         */
        private const val serialVersionUID: Long = 2728284280109760143L
    }
}
