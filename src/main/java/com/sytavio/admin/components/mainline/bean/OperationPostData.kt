/*
 * Bundles the request body for a main-line operation, which can carry a packet id, task ids, a
 * relay flag, accepted car types, a start time, selected and recommended transports and temporary
 * prices, each serialized by Gson under its snake_case key.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so callers set only the fields that a given operation needs.
 */
data class OperationPostData(
        @SerializedName("ct_packet_id")
        val ctPacketId: String? = null,
        @SerializedName("ct_task_ids")
        val ctTaskIds: List<String>? = null,
        @SerializedName("is_relay")
        val isRelay: Int? = null,
        @SerializedName("acceptable_car_types")
        val acceptableCarTypes: String? = null,
        @SerializedName("work_begin_time")
        val workBeginTime: String? = null,
        @SerializedName("selected_transports")
        val selectedTransports: List<TransportInfo>? = null,
        @SerializedName("recommend_transports")
        val recommendTransports: List<TransportInfo>? = null,
        @SerializedName("temp_prices")
        val tempPrices: List<TemporaryPriceData>? = null



) : BaseBean() {
        companion object {
                private const val serialVersionUID: Long = 5183343499389270010
        }
}
