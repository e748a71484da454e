/*
 * Gson-mapped data for one route entry, with its line id, work start time, base price, driver
 * price template id and linked task id; SerializedName maps the snake_case JSON keys to these
 * properties, and ctTaskId is the only property declared nullable.
 */
package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

/**
 * 路线对象
 */
data class PacketLineInfo(
    @SerializedName("line_id")
    val lineId: String,
    @SerializedName("work_begin_time")
    val workBeginTime: String,
    @SerializedName("base_price")
    val basePrice: Int,
    @SerializedName("driver_temp_price_id")
    val driverTempPriceId: String,
    @SerializedName("ct_task_id")
    val ctTaskId: String?
) : BaseBean() {
    companion object {
        /**
         * A const in the companion object becomes a static final field of the class itself, which
         * is where Java serialization looks for a fixed version id.
         */
        private const val serialVersionUID: Long = -734070096266309242L
    }
}
