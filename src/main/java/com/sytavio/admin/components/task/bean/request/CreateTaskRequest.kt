package com.sytavio.admin.components.task.bean.request

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.task.bean.PacketLineInfo

import com.google.gson.annotations.SerializedName as c_2

/**
 * 创建运单
 */
data class CreateTaskRequest(
    /**
     * 路线对象
     */
    @c_2("packet_line_info")
    val packetLineInfo: List<PacketLineInfo>,
    /**
     * 推荐运力
     */
    @c_2("recommend_transport")
    val recommendTransport: List<TransportInfo>,
    /**
     * 用户选择的运力
     */
    @c_2("selected_transport")
    val selectedTransport: List<TransportInfo>,
    /**
     * 车型id集合
     */
    @c_2("packet_car_type_ids")
    val packetCarTypeIds: String,
    /**
     * 司机接收截止时间
     */
    @c_2("match_end_time")
    val matchEndTime: String,
    /**
     * 需求车辆数目
     */
    @c_2("need_driver_count")
    val needDriverCount: Int,
    @c_2("is_emergency_transport")
    val isEmergencyTransport: Int
) : BaseBean() {
    companion object {
        /**
         * Java serialization checks this value when reading. Keeping it fixed lets older requests
         * still deserialize after compatible field additions; changing it makes every stored
         * request fail with InvalidClassException.
         */
        private const val serialVersionUID: Long = 2728284280109760143L
    }
}
