/*
 * Gathers the request fields for an operation on a customer task packet: the target task IDs,
 * relay flag, acceptable car types, start time, and the chosen and recommended carriers as
 * TransportInfo lists.
 */
package com.sytavio.admin.components.customertask.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.TransportInfo

import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default settings null properties are left out of the JSON, so callers set only the
 * keys they need; isRelay is an Int flag, not a Boolean.
 */
data class OperationPostData(
    @SerializedName("ct_packet_id")
    val ctPacketId: String? = null,
    @SerializedName("ct_task_ids")
    val ctTaskIds: List<String>? = null, // 客户任务ID列表
    @SerializedName("is_relay")
    val isRelay: Int? = null, // 是否中转
    // 承接车型
    @SerializedName("acceptable_car_types")
    val acceptableCarTypes: String? = null,
    @SerializedName("work_begin_time")
    val workBeginTime: String? = null,
    @SerializedName("selected_transports")
    val selectedTransports: List<TransportInfo>? = null, // 选中的承运商列表
    @SerializedName("recommend_transports")
    val recommendTransports: List<TransportInfo>? = null, // 推荐的承运商列表

    ) : BaseBean()
