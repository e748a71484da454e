package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields are non-null with no defaults, so every caller must supply all three.
 */
data class UpdatePacketLinePostData(
    @c_2("ct_packet_ids")
    val packetIds: List<String>,
    @c_2("project_id")
    val projectId: String,
    @c_2("line_id")
    val lineId: String
) : BaseBean() {
    companion object {
        private const val serialVersionUID = 2387374295109375786L
    }
}
