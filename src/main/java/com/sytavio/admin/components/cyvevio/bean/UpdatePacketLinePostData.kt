/*
 * Carries packet ids plus a project id and line id for Gson; all three are required, non-null and
 * have no defaults.
 */
package com.sytavio.admin.components.cyvevio.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonName

data class UpdatePacketLinePostData(
    @JsonName("ct_packet_ids")
    val packetIds: List<String>,
    @JsonName("project_id")
    val projectId: String,
    @JsonName("line_id")
    val lineId: String
) : BaseBean()
