/*
 * Holds the request body for moving packets to a line; Gson writes each field under its snake_case
 * JSON key.
 */
package com.sytavio.admin.components.elreRa.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class UpdatePacketLinePostData(
  @SerializedName("ct_packet_ids") val packetIds: List<String>,
  @SerializedName("project_id") val projectId: String,
  @SerializedName("line_id") val lineId: String,
) : BaseBean()
