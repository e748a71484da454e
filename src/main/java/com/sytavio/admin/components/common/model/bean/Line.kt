/*
 * Carries a line record that Gson reads from snake_case keys, with its project, status and
 * order-input codes plus their display texts, and offers the line name as its item name.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

data class Line(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("project_id")
    val projectId: String? = null,
    @SerializedName("project_name")
    val projectName: String? = null,
    @SerializedName("line_name")
    var lineName: String? = null,
    @SerializedName("line_status")
    var lineStatus: Int = 0,
    @SerializedName("line_status_display")
    var lineStatusDisplay: String? = null,
    @SerializedName("order_input_type")
    val orderInputType: Int? = null,
    @SerializedName("order_input_type_display")
    val orderInputTypeDisplay: String? = null
) : BaseBean(), ItemNameProvider {
    /**
     * Returns null while lineName is unset, and reflects later changes to it.
     */
    override fun getItemName(): String? {
        return lineName
    }
}
