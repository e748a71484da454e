package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean

import com.google.gson.annotations.SerializedName as c_2

/**
 * 路线对象
 */
data class PacketLineInfo(
    @c_2("line_id")
    val lineId: String,
    @c_2("work_begin_time")
    val workBeginTime: String,
    @c_2("base_price")
    val basePrice: Int,
    @c_2("driver_temp_price_id")
    val driverTempPriceId: String,
    @c_2("ct_task_id")
    val ctTaskId: String?
) : BaseBean() {
    companion object {
        /**
         * Keep this value fixed; changing it makes Java serialization reject instances written
         * before the change.
         */
        private const val serialVersionUID: Long = -734070096266309242L
    }
}
