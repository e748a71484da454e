package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are required, but packetIds can still be empty.
 */
data class UpdatePacketLinePostData(
    @c_2("ct_packet_ids")
    val packetIds: List<String>,
    @c_2("project_id")
    val projectId: String,
    @c_2("line_id")
    val lineId: String
) : BaseBean()
