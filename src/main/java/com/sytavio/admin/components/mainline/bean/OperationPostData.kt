package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so each operation sets only the fields it needs.
 */
data class OperationPostData(
        @c_2("ct_packet_id")
        val ctPacketId: String? = null,
        @c_2("ct_task_ids")
        val ctTaskIds: List<String>? = null,
        @c_2("is_relay")
        val isRelay: Int? = null,
        @c_2("acceptable_car_types")
        val acceptableCarTypes: String? = null,
        @c_2("work_begin_time")
        val workBeginTime: String? = null,
        @c_2("selected_transports")
        val selectedTransports: List<TransportInfo>? = null,
        @c_2("recommend_transports")
        val recommendTransports: List<TransportInfo>? = null,
        @c_2("temp_prices")
        val tempPrices: List<TemporaryPriceData>? = null



) : BaseBean() {
        companion object {
                /**
                 * Fixed version for Java serialization. Changing it makes previously serialized
                 * instances fail to read back.
                 */
                private const val serialVersionUID: Long = 5183343499389270010
        }
}
