/*
 * Request body that Gson serializes under the ct_packet_ids, project_id and line_id keys when
 * moving packets to a line.
 */
package com.sytavio.admin.components.customertask.bean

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
