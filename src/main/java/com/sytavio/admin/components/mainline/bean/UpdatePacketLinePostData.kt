/*
 * Carries packet IDs, a project ID and a line ID under snake_case keys such as ct_packet_ids. The
 * fields are non-null and have no defaults, so callers must supply all three.
 */
package com.sytavio.admin.components.mainline.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class UpdatePacketLinePostData(
    @SerializedName("ct_packet_ids")
    val packetIds: List<String>,
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("line_id")
    val lineId: String
) : BaseBean() {
    companion object {
        private const val serialVersionUID = 2387374295109375786L
    }
}
