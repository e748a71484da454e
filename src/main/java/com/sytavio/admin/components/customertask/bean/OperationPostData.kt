package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so callers set only what applies. isRelay is an Int flag, not a
 * Boolean, and acceptableCarTypes is a single string, not a list.
 */
data class OperationPostData(
    @c_2("ct_packet_id")
    val ctPacketId: String? = null,
    @c_2("ct_task_ids")
    val ctTaskIds: List<String>? = null, // 客户任务ID列表
    @c_2("is_relay")
    val isRelay: Int? = null, // 是否中转
    // 承接车型
    @c_2("acceptable_car_types")
    val acceptableCarTypes: String? = null,
    @c_2("work_begin_time")
    val workBeginTime: String? = null,
    @c_2("selected_transports")
    val selectedTransports: List<TransportInfo>? = null, // 选中的承运商列表
    @c_2("recommend_transports")
    val recommendTransports: List<TransportInfo>? = null, // 推荐的承运商列表

    ) : BaseBean()
