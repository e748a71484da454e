/*
 * Holds the data posted for an operation on a packet and its tasks, with Gson mapping each
 * property to its snake_case JSON key. Every property is nullable and defaults to null, so a
 * caller sets only the fields an operation needs. By default, Gson leaves null fields out of the
 * JSON it writes.
 */
package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy() cover all seven constructor properties.
 */
data class OperationPostData(
    @SerializedName("ct_packet_id")
    val ctPacketId: String? = null,
    @SerializedName("ct_task_ids")
    val ctTaskIds: List<String>? = null,

    @SerializedName("acceptable_car_types")
    val acceptableCarTypes: String? = null,
    @SerializedName("work_begin_time")
    val workBeginTime: String? = null,
    @SerializedName("selected_transports")
    val selectedTransports: List<TransportInfo>? = null,
    @SerializedName("temp_prices")
    val tempPrices: List<TemporaryPriceData>? = null,
    @SerializedName("base_price")
    val basePrice: Int? = null,
) : BaseBean() {
    companion object {
        /**
         * Java serialization reads a static field with this name as the class version id, and
         * changing it breaks reading previously serialized instances.
         */
        private const val serialVersionUID = -68712390098982709L
    }
}
