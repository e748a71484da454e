/*
 * Request body that Gson serializes to send a list of packet ids together with a project id and a
 * line id.
 */
package com.sytavio.admin.components.handover2.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class UpdatePacketLinePostData(
    @SerializedName("ct_packet_ids")
    val packetIds: List<String>,
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("line_id")
    val lineId: String
) : BaseBean()
