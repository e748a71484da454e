/*
 * Carries the request data for an operation on a group task. It names the group by ctPacketId and
 * the affected sub-tasks by ctTaskIds, and adds optional transport choices, a work start time and
 * temporary price adjustments, each written under its Gson JSON key.
 */
package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a caller sets only the fields its operation
 * needs; isRelay is an integer flag rather than a Boolean.
 */
data class OperationPostData(
    /**
     * 组任务ID
     */
    @SerializedName("ct_packet_id") val ctPacketId: String? = null,
    /**
     * 操作的子任务id列表
     */
    @SerializedName("ct_task_ids") val ctTaskIds: List<String>? = null,
    /**
     * 是否转派
     */
    @SerializedName("is_relay") val isRelay: Int? = null,
    /**
     * 可用车型
     */
    @SerializedName("acceptable_car_types") val acceptableCarTypes: String? = null,
    /**
     * 作业开始时间
     */
    @SerializedName("work_begin_time") val workBeginTime: String? = null,
    /**
     * 已选运力
     */
    @SerializedName("selected_transports") val selectedTransports: List<TransportInfo>? = null,
    /**
     * 推荐运力
     */
    @SerializedName("recommend_transports") val recommendTransports: List<TransportInfo>? = null,
    /**
     * 临时调价列表（可选）
     */
    @SerializedName("temp_prices") val tempPrices: List<TemporaryPriceData>? = null
) : BaseBean() {

    companion object {
        /**
         * Fixes the identifier that Java serialization compares when reading an instance back, so
         * the identifier stays the same across field changes unless this value is edited.
         */
        private const val serialVersionUID: Long = -68712390098982709L
    }
}
