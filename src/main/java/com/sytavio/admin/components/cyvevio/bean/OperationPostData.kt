/*
 * Carries the request fields for an operation on a task packet, which Gson writes under the
 * snake_case keys given. Every field is nullable with a null default, so a caller sets only what
 * its operation needs, and Gson by default leaves null fields out.
 */
package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.google.gson.annotations.SerializedName

/**
 * isRelay is an Int rather than a Boolean, so the flag is sent as a number.
 */
data class OperationPostData(
    /*
     * 任务包id
     *
     */
    @SerializedName("ct_packet_id")
    val ctPacketId: String? = null,
    /*
     * 任务id列表
     *
     */
    @SerializedName("ct_task_ids")
    val ctTaskIds: List<String>? = null,
    /*
     * 是否中转线路
     *
     */
    @SerializedName("is_relay")
    val isRelay: Int? = null,
    /*
     * 可接受的车型
     *
     */
    @SerializedName("acceptable_car_types")
    val acceptableCarTypes: String? = null,
    /*
     * 工作开始时间
     *
     */
    @SerializedName("work_begin_time")
    val workBeginTime: String? = null,
    /*
     * 已选择的承运商信息列表
     *
     */
    @SerializedName("selected_transports")
    val selectedTransports: List<TransportInfo>? = null,
    @SerializedName("recommend_transports")
    val recommendTransports: List<TransportInfo>? = null,
    @SerializedName("temp_prices")
    val tempPrices: List<TemporaryPriceData>? = null
) : BaseBean() {
    companion object {
        /**
         * A const in the companion compiles to a static field of OperationPostData, which is where
         * Java serialization reads the version.
         */
        private const val serialVersionUID = 5183343499389270010L
    }
}
